package com.brivetro.watomatic;

public final class BuildConfig {
}
