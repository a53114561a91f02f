// Stand-in for androidx.arch.core's Function, with no method: the app's class that implements it declares none.
package androidx.arch.core.util;

public interface Function {
}
