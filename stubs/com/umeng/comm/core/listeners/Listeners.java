// Stand-in for the Umeng community SDK's Listeners (a plain stand-in, not the real SDK).
package com.umeng.comm.core.listeners;

public class Listeners {
    public interface FetchListener<T> {
        void onStart();

        void onComplete(T response);
    }

    public interface CommListener<T> {
        void onStart();

        void onComplete(T response);
    }
}
