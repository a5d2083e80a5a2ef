/*
 * Swaps the cancel and dismiss listener fields of a DialogFragment, through reflection, for
 * listeners that hold the fragment weakly and forward each event to it.
 */
package com.valvodor.common.util.fragment;

import androidx.fragment.app.DialogFragment;

import java.lang.reflect.Field;

public class DialogFragmentUtils {
    public static void changeCancelListener(DialogFragment dialogFragment) {
        setField(dialogFragment, "mOnCancelListener", new DialogFragmentCancelListener(dialogFragment));
    }

    public static void changeDismissListener(DialogFragment dialogFragment) {
        setField(dialogFragment, "mOnDismissListener", new DialogFragmentDismissListener(dialogFragment));
    }

    private static void setField(DialogFragment dialogFragment, String fieldName, Object value) {
        try {
            // Walk up to DialogFragment itself, where the private listener fields are declared
            Class<?> superClass = dialogFragment.getClass();
            // The parameter type guarantees DialogFragment is an ancestor, so this loop always
            // ends there.
            while (superClass != DialogFragment.class) {
                superClass = superClass.getSuperclass();
            }
            // If no field has this name, the exception is printed and the fragment keeps its
            // current listener.
            Field field = superClass.getDeclaredField(fieldName);
            field.setAccessible(true);
            field.set(dialogFragment, value);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
