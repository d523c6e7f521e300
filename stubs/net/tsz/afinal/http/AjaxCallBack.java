// Stand-in for afinal's AjaxCallBack (a plain stand-in, not the real library).
package net.tsz.afinal.http;

/** Result callback of an HTTP call; subclasses override what they handle. */
public abstract class AjaxCallBack<T> {
    public void onSuccess(T t) {
    }

    public void onFailure(Throwable t, int errorNo, String strMsg) {
    }
}
