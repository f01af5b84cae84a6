// Stand-in for the Saripaar form validator's Rule: one check on a view, with its failure message.
package com.mobsandgeeks.saripaar;

public abstract class Rule<T> {

    private final String mFailureMessage;

    protected Rule(String failureMessage) {
        mFailureMessage = failureMessage;
    }

    public String getFailureMessage() {
        return mFailureMessage;
    }

    public abstract boolean isValid(T view);
}
