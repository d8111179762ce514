/*
 * Fluent wrapper that adds extras to a given Intent and then starts it from the stored Context;
 * each extra method returns the same builder for chaining.
 */
package com.alvinex.core.ui.intent;

import android.content.Context;
import android.content.Intent;
import android.os.Parcelable;

import java.util.ArrayList;

public class IntentBuilder {
    Intent intent;
    Context context;
    public IntentBuilder(Context context, Intent intent) {
        this.intent = intent;
        this.context = context;
    }

    public IntentBuilder extra(String key, String value) {
        intent.putExtra(key, value);
        return this ;
    }
    /**
     * For the boxed Double and Integer overloads, Java picks Intent's Serializable putExtra, so
     * the value is not unboxed and null does not throw.
     */
    public IntentBuilder extra(String key, Double value) {
        intent.putExtra(key, value);
        return this ;
    }
    public IntentBuilder extra(String key, Parcelable value) {
        intent.putExtra(key, value);
        return this ;
    }
    public IntentBuilder extra(String key, ArrayList<? extends Parcelable> value) {
        intent.putParcelableArrayListExtra(key, value);
        return this ;
    }
    public IntentBuilder extra(String key, Integer value) {
        intent.putExtra(key, value);
        return this ;
    }

    public IntentBuilder extra(String key, boolean value) {
        intent.putExtra(key, value);
        return this ;
    }
    /**
     * From a non-Activity context, Android requires FLAG_ACTIVITY_NEW_TASK on the intent for this
     * call.
     */
    public void start() {
        context.startActivity(intent);
    }
}
