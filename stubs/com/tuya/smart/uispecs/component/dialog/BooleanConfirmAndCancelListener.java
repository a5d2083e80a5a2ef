// Stand-in for the Tuya SDK (not served): BooleanConfirmAndCancelListener.
package com.tuya.smart.uispecs.component.dialog;

public interface BooleanConfirmAndCancelListener {
    boolean onConfirm(Object o);

    boolean onCancel(Object o);
}
