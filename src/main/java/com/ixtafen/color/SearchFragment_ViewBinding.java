/*
 * Binds the search screen's views to the fragment's fields and routes their clicks to it; unbind
 * undoes both. Every lookup is required, so a layout missing one of these ids fails at bind time
 * with a message naming the field or method. Clickable views are also kept in fields of this
 * binding so unbind can detach their listeners after the fragment's fields are nulled. Binding
 * must run on the UI thread, and unbind is allowed once.
 */
package com.ixtafen.color;

import android.view.View;
import android.widget.EditText;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import com.inapp.incolor.R;

import butterknife.internal.Utils;

public class SearchFragment_ViewBinding implements Unbinder {
    public SearchFragment target;

    public View deleteView;
    public View backView;
    public View createView;
    public View loadingView;
    public View actionView;
    public View maskView;

    @UiThread
    public SearchFragment_ViewBinding(SearchFragment target, View source) {
        this.target = target;

        // findRequiredViewAsType both requires the id and checks the view's class, naming the
        // field in its error.
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
        View view;
        view = Utils.findRequiredView(source, R.id.delete, "field 'delete' and method 'onClick'");
        target.delete = view;
        deleteView = view;
        // Each clickable view gets its own forwarder index, from 0 for delete through 5 for mask.
        // The error text names onClick as the handler these clicks reach.
        view.setOnClickListener(new FragmentClickForwarder(target, 0));
        target.emptyContainer = Utils.findRequiredView(source, R.id.emptyContainer, "field 'emptyContainer'");
        target.empty = Utils.castView(Utils.findRequiredView(source, R.id.empty, "field 'empty'"), R.id.empty, "field 'empty'", TextView.class);
        // The field radioGroup binds id group, while radioGroupContainer binds id radioGroup; the
        // names and ids are crossed as they stand.
        target.radioGroup = Utils.castView(Utils.findRequiredView(source, R.id.group, "field 'radioGroup'"), R.id.group, "field 'radioGroup'", RadioGroup.class);
        target.radioGroupContainer = Utils.findRequiredView(source, R.id.radioGroup, "field 'radioGroupContainer'");
        target.subscribe2 = Utils.findRequiredView(source, R.id.subscribe2, "field 'subscribe2'");
        target.search = Utils.castView(Utils.findRequiredView(source, R.id.search, "field 'search'"), R.id.search, "field 'search'", EditText.class);
        view = Utils.findRequiredView(source, R.id.back, "field 'back' and method 'onClick'");
        target.back = view;
        backView = view;
        view.setOnClickListener(new FragmentClickForwarder(target, 1));
        view = Utils.findRequiredView(source, R.id.create, "field 'create' and method 'onClick'");
        target.create = view;
        createView = view;
        view.setOnClickListener(new FragmentClickForwarder(target, 2));
        view = Utils.findRequiredView(source, R.id.loadingIndicator, "field 'loadingIndicator' and method 'onClick'");
        target.loadingIndicator = view;
        loadingView = view;
        view.setOnClickListener(new FragmentClickForwarder(target, 3));
        target.subscribeText = Utils.castView(Utils.findRequiredView(source, R.id.subscribeText, "field 'subscribeText'"), R.id.subscribeText, "field 'subscribeText'", TextView.class);
        // action and mask have no fragment field; only this binding holds them, so unbind can
        // reach their listeners.
        view = Utils.findRequiredView(source, R.id.action, "method 'onClick'");
        actionView = view;
        view.setOnClickListener(new FragmentClickForwarder(target, 4));
        view = Utils.findRequiredView(source, R.id.mask, "method 'onClick'");
        maskView = view;
        view.setOnClickListener(new FragmentClickForwarder(target, 5));
    }

    @Override
    public final void unbind() {
        SearchFragment target = this.target;
        // The first unbind sets target to null, so a second call throws here.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        // Nulling the fields lets the fragment drop its views after the layout goes away.
        target.recyclerView = null;
        target.delete = null;
        target.emptyContainer = null;
        target.empty = null;
        target.radioGroup = null;
        target.radioGroupContainer = null;
        target.subscribe2 = null;
        target.search = null;
        target.back = null;
        target.create = null;
        target.loadingIndicator = null;
        target.subscribeText = null;

        // Removing the listeners means the views no longer reach the fragment through their
        // forwarders.
        deleteView.setOnClickListener(null);
        deleteView = null;
        backView.setOnClickListener(null);
        backView = null;
        createView.setOnClickListener(null);
        createView = null;
        loadingView.setOnClickListener(null);
        loadingView = null;
        actionView.setOnClickListener(null);
        actionView = null;
        maskView.setOnClickListener(null);
        maskView = null;
    }
}
