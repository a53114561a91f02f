/*
 * Holds no binding resource ids; the class body is empty.
 */
package com.brivetro.watomatic;

public class BR {
}
