/*
 * Wraps the scenepro_item_with_text_welcome layout and keeps direct references to its content
 * container, text1, text2 and welcomeImage. Both inflate overloads end in bind, which can also be
 * called on a view inflated elsewhere. bind finds each child once and either returns a binding
 * with all four views set or throws, naming the first id it could not find.
 */
package com.valvodor.milebex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.valvodor.milebex.R;

public final class SceneproItemWithTextWelcomeBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ConstraintLayout content;

    @NonNull
    public final TextView text1;

    @NonNull
    public final TextView text2;

    @NonNull
    public final ImageView welcomeImage;

    private SceneproItemWithTextWelcomeBinding(@NonNull ConstraintLayout rootView,
            @NonNull ConstraintLayout content, @NonNull TextView text1, @NonNull TextView text2,
            @NonNull ImageView welcomeImage) {
        this.rootView = rootView;
        this.content = content;
        this.text1 = text1;
        this.text2 = text2;
        this.welcomeImage = welcomeImage;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static SceneproItemWithTextWelcomeBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static SceneproItemWithTextWelcomeBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // When a parent is given, it only supplies layout params here because attachToRoot is
        // false; attaching happens in the next step, so the view is added at most once.
        View root = inflater.inflate(R.layout.scenepro_item_with_text_welcome, parent, false);
        // A true flag needs a non-null parent, since addView is called on it.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static SceneproItemWithTextWelcomeBinding bind(@NonNull View rootView) {
        // Each lookup records its id so the error can name the first missing view.
        int id;
        // A failed lookup breaks out of this labeled block with id still set to that view's id, so
        // only a complete set reaches the constructor.
        missingId: {
            // The content, text1 and text2 ids come from another package's R class, while
            // welcomeImage uses this app's R; the layout's views must carry those exact ids.
            id = com.tuya.ota.R.id.content;
            ConstraintLayout content = ViewBindings.findChildViewById(rootView, id);
            if (content == null) {
                break missingId;
            }

            id = com.tuya.ota.R.id.text1;
            TextView text1 = ViewBindings.findChildViewById(rootView, id);
            if (text1 == null) {
                break missingId;
            }

            id = com.tuya.ota.R.id.text2;
            TextView text2 = ViewBindings.findChildViewById(rootView, id);
            if (text2 == null) {
                break missingId;
            }

            id = R.id.welcomeImage;
            ImageView welcomeImage = ViewBindings.findChildViewById(rootView, id);
            if (welcomeImage == null) {
                break missingId;
            }

            return new SceneproItemWithTextWelcomeBinding((ConstraintLayout) rootView, content,
                    text1, text2, welcomeImage);
        }
        // For example, if text2 is absent, the first two lookups pass, id holds text2's id, and
        // getResourceName gives its package:type/name form for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
