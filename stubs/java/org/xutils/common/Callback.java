// Stand-in for xUtils3 (org.xutils): the callback types of its HTTP calls.
package org.xutils.common;

public interface Callback {

    interface CommonCallback<ResultType> {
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
