/*
 * Checked exception type for this package; its four constructors pass the message and cause
 * straight to Exception.
 */
package gzrb.gzdis.gov.aspectjx;

public class MyAspectException extends Exception {
    public MyAspectException() {
    }

    public MyAspectException(String detailMessage) {
        super(detailMessage);
    }

    public MyAspectException(String detailMessage, Throwable throwable) {
        super(detailMessage, throwable);
    }

    public MyAspectException(Throwable throwable) {
        super(throwable);
    }

}
