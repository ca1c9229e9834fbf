/*
 * binds the instruction bar layout's views to public fields with no data. Eight view ids get slots
 * 1 to 8, mapBindings fills a 9-slot array from the inflated tree, and the constructor casts each
 * slot into its field, with the AppBarLayout root in slot 0. bind() verifies the root's layout tag
 * before building. After that only mDirtyFlags changes: invalidateAll sets it, executeBindings
 * clears it and hasPendingBindings reports it.
 */
package com.velbeno.yangonmap.databinding;

import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;

import com.velbeno.yangonmap.R;

public class ItemInstructionBarBinding extends ViewDataBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * id-to-slot table; 0 is reserved for the root
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.container, 1);
        sViewsWithIds.put(R.id.direction_view, 2);
        sViewsWithIds.put(R.id.instruction_miles, 3);
        sViewsWithIds.put(R.id.direction_text_container, 4);
        sViewsWithIds.put(R.id.direction_text_view, 5);
        sViewsWithIds.put(R.id.place_text, 6);
        sViewsWithIds.put(R.id.ins_sub_image, 7);
        sViewsWithIds.put(R.id.ins_sub_text, 8);
    }
    // views
    public final android.widget.LinearLayout container;
    public final android.widget.LinearLayout directionTextContainer;
    public final android.widget.TextView directionTextView;
    public final android.support.v7.widget.AppCompatImageView directionView;
    public final android.support.v7.widget.AppCompatImageView insSubImage;
    public final android.widget.TextView insSubText;
    public final me.grantland.widget.AutofitTextView instructionMiles;
    private final android.support.design.widget.AppBarLayout mboundView0;
    public final android.widget.TextView placeText;

    public ItemInstructionBarBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0
            );
        // 8 ids plus the root give 9 slots; a view of a type other than the cast below fails with
        // ClassCastException, e.g. instruction_miles in slot 3 must be an AutofitTextView
        Object[] bindings = mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds);
        this.container = (android.widget.LinearLayout) bindings[1];
        this.directionTextContainer = (android.widget.LinearLayout) bindings[4];
        this.directionTextView = (android.widget.TextView) bindings[5];
        this.directionView = (android.support.v7.widget.AppCompatImageView) bindings[2];
        this.insSubImage = (android.support.v7.widget.AppCompatImageView) bindings[7];
        this.insSubText = (android.widget.TextView) bindings[8];
        this.instructionMiles = (me.grantland.widget.AutofitTextView) bindings[3];
        // the root is an AppBarLayout, not listed in the id table
        this.mboundView0 = (android.support.design.widget.AppBarLayout) bindings[0];
        // drops the layout tag before setRootTag stores this binding on the root
        this.mboundView0.setTag(null);
        this.placeText = (android.widget.TextView) bindings[6];
        setRootTag(root);
        // turns the all-ones initial flags into 0x1 and queues the first binding pass
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // read and written under the binding's lock, shared with hasPendingBindings and
                // executeBindings
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                // stays true until executeBindings has cleared the flags
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // no variable id is accepted
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // no observed fields, so changes never cause a rebind
        return false;
    }

    @Override
    protected void executeBindings() {
        // no variables are bound, so clearing the flags is all there is to do
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;

public static ItemInstructionBarBinding bind(View view, android.databinding.DataBindingComponent bindable) {
        // a view without this layout tag, null included, is rejected with its actual tag in the
        // message
        if (!"layout/item_instruction_bar_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ItemInstructionBarBinding(bindable, view);
    }
}
