package com.brivetro.watomatic;

import androidx.databinding.BindingBuildInfo;

/**
 * Dummy class to trigger Data Binding's annotation processing.
 */
@BindingBuildInfo
public class DataBindingTriggerClass {
}
