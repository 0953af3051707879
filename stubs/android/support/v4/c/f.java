// Stand-in for the support library's Loader type under its shortened name. Its implementations are
// framework android.content.Loader subclasses, which the loader manager (android.support.v4.b.x) runs.
package android.support.v4.c;

public interface f<D> {
}
