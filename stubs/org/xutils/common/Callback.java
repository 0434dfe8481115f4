// Replacement for xUtils 3's Callback types, written from their callers (net/XUtilsResponseHandler,
// net/HttpXUtilsManager): CommonCallback is called on the main thread; Cancelable stops a request.
package org.xutils.common;

public interface Callback {

    interface CommonCallback<ResultType> extends Callback {
        void onSuccess(ResultType result);

        void onError(Throwable ex, boolean isOnCallback);

        void onCancelled(CancelledException cex);

        void onFinished();
    }

    interface Cancelable {
        void cancel();

        boolean isCancelled();
    }

    class CancelledException extends RuntimeException {
        public CancelledException(String detailMessage) {
            super(detailMessage);
        }
    }
}
