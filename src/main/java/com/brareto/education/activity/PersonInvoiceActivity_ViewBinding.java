/*
 * Binds the views of PersonInvoiceActivity for ButterKnife. The constructor looks up each view by
 * id inside the source view and stores it in the matching field of the target. The back icon, the
 * confirm button and the scroll view also get click listeners that forward to onViewClicked.
 * unbind reverses this by clearing the target's fields and removing the three listeners. It may
 * run only once per binding.
 */
package com.brareto.education.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brareto.education.R;

public class PersonInvoiceActivity_ViewBinding<T extends PersonInvoiceActivity> implements Unbinder {
    /**
     * Set in the constructor and cleared at the start of unbind. A null value means the bindings
     * are gone.
     */
    protected T target;

    /**
     * The clickable views are kept here as well as in the target, because unbind still has to
     * detach their listeners after the target's fields are nulled.
     */
    private View ivLeftClickView;

    private View btnSureClickView;

    private View srcollClickView;

    /**
     * Must run on the UI thread after the layout is set. Any id missing from source makes
     * ButterKnife's findRequiredView throw, and the message names the field it was meant for.
     */
    @UiThread
    public PersonInvoiceActivity_ViewBinding(final T target, View source) {
        this.target = target;

        View view;
        // The view is found once and then used twice: cast into the field and given the listener.
        view = Utils.findRequiredView(source, R.id.iv_left, "field 'ivLeft' and method 'onViewClicked'");
        target.ivLeft = Utils.castView(view, R.id.iv_left, "field 'ivLeft'", ImageView.class);
        ivLeftClickView = view;
        // DebouncingOnClickListener drops repeat clicks that come before the previous one has been
        // handled, so a quick double tap calls onViewClicked once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // These views only need a field. findRequiredViewAsType does the lookup and the cast in
        // one step, and fails if the view is absent or of another type.
        target.tvTitleName = Utils.findRequiredViewAsType(source, R.id.tv_title_name, "field 'tvTitleName'", TextView.class);
        target.ivRight = Utils.findRequiredViewAsType(source, R.id.iv_right, "field 'ivRight'", TextView.class);
        target.radioPerson = Utils.findRequiredViewAsType(source, R.id.radio_person, "field 'radioPerson'", RadioButton.class);
        target.radioPublic = Utils.findRequiredViewAsType(source, R.id.radio_public, "field 'radioPublic'", RadioButton.class);
        target.radiogoup = Utils.findRequiredViewAsType(source, R.id.radiogoup, "field 'radiogoup'", RadioGroup.class);
        target.radioNorml = Utils.findRequiredViewAsType(source, R.id.radio_norml, "field 'radioNorml'", RadioButton.class);
        target.radioDedica = Utils.findRequiredViewAsType(source, R.id.radio_dedica, "field 'radioDedica'", RadioButton.class);
        target.radiogoup2 = Utils.findRequiredViewAsType(source, R.id.radiogoup2, "field 'radiogoup2'", RadioGroup.class);
        target.etName = Utils.findRequiredViewAsType(source, R.id.et_name, "field 'etName'", EditText.class);
        target.etCompne = Utils.findRequiredViewAsType(source, R.id.et_compne, "field 'etCompne'", EditText.class);
        target.etDuty = Utils.findRequiredViewAsType(source, R.id.et_duty, "field 'etDuty'", EditText.class);
        target.linearNorml = Utils.findRequiredViewAsType(source, R.id.linear_norml, "field 'linearNorml'", LinearLayout.class);
        target.etAddress = Utils.findRequiredViewAsType(source, R.id.et_address, "field 'etAddress'", EditText.class);
        target.etNumber = Utils.findRequiredViewAsType(source, R.id.et_number, "field 'etNumber'", EditText.class);
        target.etBank = Utils.findRequiredViewAsType(source, R.id.et_bank, "field 'etBank'", EditText.class);
        target.etBankaccount = Utils.findRequiredViewAsType(source, R.id.et_bankaccount, "field 'etBankaccount'", EditText.class);
        target.liearDedicated = Utils.findRequiredViewAsType(source, R.id.liear_dedicated, "field 'liearDedicated'", LinearLayout.class);
        target.etShou = Utils.findRequiredViewAsType(source, R.id.et_shou, "field 'etShou'", EditText.class);
        target.etPhone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'etPhone'", EditText.class);
        target.etShouad = Utils.findRequiredViewAsType(source, R.id.et_shouad, "field 'etShouad'", EditText.class);
        target.tv4 = Utils.findRequiredViewAsType(source, R.id.tv4, "field 'tv4'", TextView.class);
        // The confirm button is wired like the back icon, and its clicks lead to the validation
        // and submit path.
        view = Utils.findRequiredView(source, R.id.btn_sure, "field 'btnSure' and method 'onViewClicked'");
        target.btnSure = Utils.castView(view, R.id.btn_sure, "field 'btnSure'", Button.class);
        btnSureClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // Taps on the scroll view go to the same handler, which closes the keyboard.
        view = Utils.findRequiredView(source, R.id.srcoll, "field 'srcoll' and method 'onViewClicked'");
        target.srcoll = Utils.castView(view, R.id.srcoll, "field 'srcoll'", ScrollView.class);
        srcollClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        // Reading target into a local and nulling the field first means a second call finds null
        // and throws.
        T target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Clearing the fields drops the activity's references to its views.
        target.ivLeft = null;
        target.tvTitleName = null;
        target.ivRight = null;
        target.radioPerson = null;
        target.radioPublic = null;
        target.radiogoup = null;
        target.radioNorml = null;
        target.radioDedica = null;
        target.radiogoup2 = null;
        target.etName = null;
        target.etCompne = null;
        target.etDuty = null;
        target.linearNorml = null;
        target.etAddress = null;
        target.etNumber = null;
        target.etBank = null;
        target.etBankaccount = null;
        target.liearDedicated = null;
        target.etShou = null;
        target.etPhone = null;
        target.etShouad = null;
        target.tv4 = null;
        target.btnSure = null;
        target.srcoll = null;

        // Listeners are removed after the fields are cleared, using the views saved for that
        // purpose.
        ivLeftClickView.setOnClickListener(null);
        ivLeftClickView = null;
        btnSureClickView.setOnClickListener(null);
        btnSureClickView = null;
        srcollClickView.setOnClickListener(null);
        srcollClickView = null;
    }
}
