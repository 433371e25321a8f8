package com.dalneno.common.request;

/**
 * Only the (code, message) constructor sets hasCode. getMessage returns this class's own field: the
 * cause constructor keeps the cause's text there, and the no-arg constructor reports "".
 */
public class NetworkException extends Exception {

    private int code = -200;
    private String message = "";
    private boolean hasCode = false;

    public NetworkException() {
        super("network exception...");
    }

    public NetworkException(Throwable throwable) {
        super(throwable);
        message = super.getMessage();
    }

    public NetworkException(int code, String message) {
        this.code = code;
        this.message = message;
        hasCode = true;
    }

    @Override
    public String getMessage() {
        return message;
    }

    @Override
    public String toString() {
        // Coded form, for example "code:404,message:Not Found".
        StringBuffer sb = new StringBuffer();
        if (hasCode) {
            sb.append("code:").append(String.valueOf(code)).append(",")
                    .append("message:").append(String.valueOf(message));
        } else {
            sb.append(getMessage());
        }

        return sb.toString();
    }
}
