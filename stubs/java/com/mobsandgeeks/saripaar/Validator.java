// Stand-in for the Saripaar form validator's Validator (the 1.x API with a four-method listener).
// validate() collects the rules of the controller's annotated TextView fields (@Required, @Regex,
// @Password, @ConfirmPassword), runs them by their order value, and reports the first failure to
// onFailure(view, rule), whose message is the string of messageResId; else onSuccess.
package com.mobsandgeeks.saripaar;

import android.view.View;
import android.widget.TextView;

import com.mobsandgeeks.saripaar.annotation.ConfirmPassword;
import com.mobsandgeeks.saripaar.annotation.Password;
import com.mobsandgeeks.saripaar.annotation.Regex;
import com.mobsandgeeks.saripaar.annotation.Required;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class Validator {

    public interface ValidationListener {
        void preValidation();

        void onSuccess();

        void onFailure(View failedView, Rule<?> failedRule);

        void onValidationCancelled();
    }

    private final Object mController;
    private ValidationListener mListener;

    public Validator(Object controller) {
        mController = controller;
    }

    public void setValidationListener(ValidationListener listener) {
        mListener = listener;
    }

    public void validate() {
        // With no listener set, this stub fails here with a NullPointerException; Saripaar's
        // validate() checks for a listener first and throws IllegalStateException.
        mListener.preValidation();
        List<Check> checks = new ArrayList<Check>();
        TextView password = null;
        EqualsRule confirmRule = null;
        for (Field field : mController.getClass().getDeclaredFields()) {
            if (!TextView.class.isAssignableFrom(field.getType())) {
                continue;
            }
            field.setAccessible(true);
            TextView view;
            try {
                view = (TextView) field.get(mController);
            } catch (IllegalAccessException e) {
                throw new IllegalStateException(e);
            }
            Required required = field.getAnnotation(Required.class);
            if (required != null) {
                checks.add(new Check(required.order(), view, new RegexRule(message(view, required.messageResId()), "(?s).+")));
            }
            Regex regex = field.getAnnotation(Regex.class);
            if (regex != null) {
                checks.add(new Check(regex.order(), view, new RegexRule(message(view, regex.messageResId()), regex.pattern())));
            }
            Password pass = field.getAnnotation(Password.class);
            if (pass != null) {
                password = view;
                checks.add(new Check(pass.order(), view, new RegexRule("请输入密码", "(?s).+")));
            }
            ConfirmPassword confirm = field.getAnnotation(ConfirmPassword.class);
            if (confirm != null) {
                confirmRule = new EqualsRule(message(view, confirm.messageResId()));
                checks.add(new Check(confirm.order(), view, confirmRule));
            }
        }
        if (confirmRule != null) {
            confirmRule.mOther = password;
        }
        Collections.sort(checks, new Comparator<Check>() {
            @Override
            public int compare(Check a, Check b) {
                return a.order - b.order;
            }
        });
        for (Check check : checks) {
            if (!check.rule.isValid(check.view)) {
                mListener.onFailure(check.view, check.rule);
                return;
            }
        }
        mListener.onSuccess();
    }

    private static String message(TextView view, int resId) {
        return view.getContext().getString(resId);
    }

    private static class Check {
        final int order;
        final TextView view;
        final Rule<TextView> rule;

        Check(int order, TextView view, Rule<TextView> rule) {
            this.order = order;
            this.view = view;
            this.rule = rule;
        }
    }

    private static class RegexRule extends Rule<TextView> {
        private final String mPattern;

        RegexRule(String failureMessage, String pattern) {
            super(failureMessage);
            mPattern = pattern;
        }

        @Override
        public boolean isValid(TextView view) {
            return view.getText().toString().matches(mPattern);
        }
    }

    private static class EqualsRule extends Rule<TextView> {
        TextView mOther;

        EqualsRule(String failureMessage) {
            super(failureMessage);
        }

        @Override
        public boolean isValid(TextView view) {
            return mOther != null && view.getText().toString().equals(mOther.getText().toString());
        }
    }
}
