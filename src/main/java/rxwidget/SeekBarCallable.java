/*
 * call receives the subscriber, attaches one listener to the view and registers a Removal on that
 * subscriber, so unsubscribing detaches the listener; each callback forwards a value only while
 * the subscriber is still subscribed.
 */
package rxwidget;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.SeekBar;
import android.widget.TextView;

import app.reactive.AbstractSubscriber;
import app.reactive.Subscription;
import util.functional.SingleArgAction;

/**
 * OnSubscribe for Observable2.create over a widget's changes: kind 0 emits a SeekBar's progress
 * (Integer) on each change, any other kind emits a TextView's text (CharSequence) after each
 * edit. Unsubscribing removes the listener.
 */
public final class SeekBarCallable implements SingleArgAction {
    public final View view;
    public final int kind;

    public SeekBarCallable(View view, int kind) {
        this.view = view;
        this.kind = kind;
    }

    @Override
    public void call(Object arg) {
        // The argument must be an AbstractSubscriber, and view must be a SeekBar for kind 0 and a
        // TextView otherwise, or these casts throw ClassCastException.
        AbstractSubscriber child = (AbstractSubscriber) arg;
        if (kind == 0) {
            SeekBar seekBar = (SeekBar) view;
            // A SeekBar holds a single change listener, so this replaces any listener set before.
            seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
                @Override
                public void onProgressChanged(SeekBar bar, int progress, boolean fromUser) {
                    // The boxed progress is emitted on every change, whether or not fromUser is
                    // true.
                    if (!child.isUnsubscribed()) child.onNext(progress);
                }

                @Override
                public void onStartTrackingTouch(SeekBar bar) {
                }

                @Override
                public void onStopTrackingTouch(SeekBar bar) {
                }
            });
            child.add(new Removal(() -> seekBar.setOnSeekBarChangeListener(null)));
        } else {
            TextView textView = (TextView) view;
            TextWatcher watcher = new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                }

                @Override
                public void afterTextChanged(Editable s) {
                    // toString copies the text, so the emitted value does not change with later
                    // edits to the mutable Editable.
                    if (!child.isUnsubscribed()) child.onNext(s.toString());
                }
            };
            textView.addTextChangedListener(watcher);
            // Unlike the SeekBar case, text watchers accumulate, so removal takes out only this
            // one.
            child.add(new Removal(() -> textView.removeTextChangedListener(watcher)));
        }
    }

    static final class Removal implements Subscription {
        final Runnable action;
        volatile boolean done;

        Removal(Runnable action) {
            this.action = action;
        }

        @Override
        public boolean isUnsubscribed() {
            return done;
        }

        @Override
        public void unsubscribe() {
            // The done flag makes a repeated unsubscribe do nothing instead of removing the
            // listener again.
            if (!done) {
                done = true;
                action.run();
            }
        }
    }
}
