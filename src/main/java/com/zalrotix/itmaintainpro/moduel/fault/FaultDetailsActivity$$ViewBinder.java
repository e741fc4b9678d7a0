/*
 * Connects a FaultDetailsActivity to its layout. bind looks up sixteen views by resource id and
 * stores each one in the matching package-visible field of the activity, and unbind sets those
 * same sixteen fields back to null. The phone-number view is the only one that also gets a click
 * handler, and that handler forwards to the activity's click method. Every lookup is required, so
 * an id that is missing from the source makes bind throw, and the quoted field description names
 * what could not be found.
 */
package com.zalrotix.itmaintainpro.moduel.fault;

import android.view.View;
import android.widget.GridView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.zalrotix.itmaintainpro.R;

/**
 * Generic over T, so the same binding serves FaultDetailsActivity and any subclass of it.
 */
public class FaultDetailsActivity$$ViewBinder<T extends FaultDetailsActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        // One local reference is reused for all views. Each lookup is followed by a cast into the
        // target field, so the listener below attaches to whichever view was looked up just before
        // it.
        View view;
        view = finder.findRequiredView(source, R.id.grid_descpic, "field 'des_pic'");
        target.des_pic = finder.castView(view, R.id.grid_descpic, "field 'des_pic'");
        view = finder.findRequiredView(source, R.id.grid_solvepic, "field 'solve_pic'");
        target.solve_pic = finder.castView(view, R.id.grid_solvepic, "field 'solve_pic'");
        view = finder.findRequiredView(source, R.id.tv_fault_num, "field 'tv_fault_num'");
        target.tv_fault_num = finder.castView(view, R.id.tv_fault_num, "field 'tv_fault_num'");
        view = finder.findRequiredView(source, R.id.tv_fault_level, "field 'tv_fault_level'");
        target.tv_fault_level = finder.castView(view, R.id.tv_fault_level, "field 'tv_fault_level'");
        view = finder.findRequiredView(source, R.id.tv_fault_subject, "field 'tv_fault_subject'");
        target.tv_fault_subject = finder.castView(view, R.id.tv_fault_subject, "field 'tv_fault_subject'");
        view = finder.findRequiredView(source, R.id.tv_fault_desc, "field 'tv_fault_desc'");
        target.tv_fault_desc = finder.castView(view, R.id.tv_fault_desc, "field 'tv_fault_desc'");
        view = finder.findRequiredView(source, R.id.tv_project_name, "field 'tv_project_name'");
        target.tv_project_name = finder.castView(view, R.id.tv_project_name, "field 'tv_project_name'");
        view = finder.findRequiredView(source, R.id.tv_source_from, "field 'tv_source_from'");
        target.tv_source_from = finder.castView(view, R.id.tv_source_from, "field 'tv_source_from'");
        view = finder.findRequiredView(source, R.id.tv_contacts, "field 'tv_contacts'");
        target.tv_contacts = finder.castView(view, R.id.tv_contacts, "field 'tv_contacts'");
        // The description names both the field and the click method, so a missing phone view
        // reports both uses in the error.
        view = finder.findRequiredView(source, R.id.tv_user_phone, "field 'tv_user_phone' and method 'click'");
        target.tv_user_phone = finder.castView(view, R.id.tv_user_phone, "field 'tv_user_phone'");
        // The debouncing listener ignores repeat clicks that arrive before it re-enables itself,
        // so rapid taps do not each reach click.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.click(v);
            }
        });
        view = finder.findRequiredView(source, R.id.tv_user_office, "field 'tv_user_office'");
        target.tv_user_office = finder.castView(view, R.id.tv_user_office, "field 'tv_user_office'");
        view = finder.findRequiredView(source, R.id.tv_user_addr, "field 'tv_user_addr'");
        target.tv_user_addr = finder.castView(view, R.id.tv_user_addr, "field 'tv_user_addr'");
        view = finder.findRequiredView(source, R.id.tv_server_name, "field 'tv_server_name'");
        target.tv_server_name = finder.castView(view, R.id.tv_server_name, "field 'tv_server_name'");
        view = finder.findRequiredView(source, R.id.tv_server_bigtype, "field 'tv_server_bigtype'");
        target.tv_server_bigtype = finder.castView(view, R.id.tv_server_bigtype, "field 'tv_server_bigtype'");
        view = finder.findRequiredView(source, R.id.tv_server_smalltype, "field 'tv_server_smalltype'");
        target.tv_server_smalltype = finder.castView(view, R.id.tv_server_smalltype, "field 'tv_server_smalltype'");
        view = finder.findRequiredView(source, R.id.tv_handle_step, "field 'tv_handle_step'");
        target.tv_handle_step = finder.castView(view, R.id.tv_handle_step, "field 'tv_handle_step'");
    }

    /**
     * Nulls every field that bind filled, so the activity stops holding the views. The click
     * listener set in bind stays on the phone view itself.
     */
    @Override
    public void unbind(T target) {
        target.des_pic = null;
        target.solve_pic = null;
        target.tv_fault_num = null;
        target.tv_fault_level = null;
        target.tv_fault_subject = null;
        target.tv_fault_desc = null;
        target.tv_project_name = null;
        target.tv_source_from = null;
        target.tv_contacts = null;
        target.tv_user_phone = null;
        target.tv_user_office = null;
        target.tv_user_addr = null;
        target.tv_server_name = null;
        target.tv_server_bigtype = null;
        target.tv_server_smalltype = null;
        target.tv_handle_step = null;
    }
}
