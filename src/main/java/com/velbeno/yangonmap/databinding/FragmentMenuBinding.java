/*
 * Declares the view fields of the fragment_menu layout and the shared way to obtain a binding for
 * it. The class is abstract: a concrete binding supplies every view through the protected
 * constructor, which passes the component, root and local field count to ViewDataBinding and then
 * stores each view in a public final field. Callers do not construct it themselves but call bind,
 * which resolves the binding for a view and this layout id and casts it to this type.
 */
package com.velbeno.yangonmap.databinding;

import android.databinding.ViewDataBinding;
import android.view.View;

public abstract class FragmentMenuBinding extends ViewDataBinding {
    /**
     * All fields are final and assigned only in the constructor, so each reference stays fixed for
     * the life of the binding.
     */
    public final android.widget.LinearLayout accident;
    public final android.support.design.widget.FloatingActionButton accidentFab;
    public final android.widget.TextView accidentText;
    public final android.widget.LinearLayout content;
    public final android.widget.LinearLayout floodAlot;
    public final android.support.design.widget.FloatingActionButton floodAlotFab;
    public final android.widget.TextView floodAlotText;
    public final android.widget.LinearLayout floodLow;
    public final android.support.design.widget.FloatingActionButton floodLowFab;
    public final android.widget.TextView floodLowText;
    public final android.widget.TextView floodMedText;
    public final android.widget.LinearLayout floodMedium;
    public final android.support.design.widget.FloatingActionButton floodMediumFab;
    public final android.widget.TextView floodText;
    public final android.widget.LinearLayout mapError;
    public final android.support.design.widget.FloatingActionButton mapErrorFab;
    public final android.widget.TextView mapErrorText;
    public final android.widget.TextView other;
    public final android.widget.LinearLayout police;
    public final android.support.design.widget.FloatingActionButton policeFab;
    public final android.widget.TextView policeText;
    public final android.widget.TextView traffic;
    public final android.widget.LinearLayout trafficAlot;
    public final android.support.design.widget.FloatingActionButton trafficAlotFab;
    public final android.widget.TextView trafficHighText;
    public final android.widget.LinearLayout trafficLow;
    public final android.support.design.widget.FloatingActionButton trafficLowFab;
    public final android.widget.TextView trafficLowText;
    public final android.widget.TextView trafficMedText;
    public final android.widget.LinearLayout trafficMedium;
    public final android.support.design.widget.FloatingActionButton trafficMediumFab;
    /**
     * Parameters are positional and many share a type (LinearLayout, FloatingActionButton,
     * TextView), so a subclass that passes two of them in the wrong order still compiles but wires
     * the wrong views. The parameter order matches the field order above.
     */
    protected FragmentMenuBinding(android.databinding.DataBindingComponent bindingComponent, View root_, int localFieldCount
        , android.widget.LinearLayout accident
        , android.support.design.widget.FloatingActionButton accidentFab
        , android.widget.TextView accidentText
        , android.widget.LinearLayout content
        , android.widget.LinearLayout floodAlot
        , android.support.design.widget.FloatingActionButton floodAlotFab
        , android.widget.TextView floodAlotText
        , android.widget.LinearLayout floodLow
        , android.support.design.widget.FloatingActionButton floodLowFab
        , android.widget.TextView floodLowText
        , android.widget.TextView floodMedText
        , android.widget.LinearLayout floodMedium
        , android.support.design.widget.FloatingActionButton floodMediumFab
        , android.widget.TextView floodText
        , android.widget.LinearLayout mapError
        , android.support.design.widget.FloatingActionButton mapErrorFab
        , android.widget.TextView mapErrorText
        , android.widget.TextView other
        , android.widget.LinearLayout police
        , android.support.design.widget.FloatingActionButton policeFab
        , android.widget.TextView policeText
        , android.widget.TextView traffic
        , android.widget.LinearLayout trafficAlot
        , android.support.design.widget.FloatingActionButton trafficAlotFab
        , android.widget.TextView trafficHighText
        , android.widget.LinearLayout trafficLow
        , android.support.design.widget.FloatingActionButton trafficLowFab
        , android.widget.TextView trafficLowText
        , android.widget.TextView trafficMedText
        , android.widget.LinearLayout trafficMedium
        , android.support.design.widget.FloatingActionButton trafficMediumFab
    ) {
        // localFieldCount is passed on to ViewDataBinding as the number of observable fields this
        // binding tracks; the subclass chooses it.
        super(bindingComponent, root_, localFieldCount);
        this.accident = accident;
        this.accidentFab = accidentFab;
        this.accidentText = accidentText;
        this.content = content;
        this.floodAlot = floodAlot;
        this.floodAlotFab = floodAlotFab;
        this.floodAlotText = floodAlotText;
        this.floodLow = floodLow;
        this.floodLowFab = floodLowFab;
        this.floodLowText = floodLowText;
        this.floodMedText = floodMedText;
        this.floodMedium = floodMedium;
        this.floodMediumFab = floodMediumFab;
        this.floodText = floodText;
        this.mapError = mapError;
        this.mapErrorFab = mapErrorFab;
        this.mapErrorText = mapErrorText;
        this.other = other;
        this.police = police;
        this.policeFab = policeFab;
        this.policeText = policeText;
        this.traffic = traffic;
        this.trafficAlot = trafficAlot;
        this.trafficAlotFab = trafficAlotFab;
        this.trafficHighText = trafficHighText;
        this.trafficLow = trafficLow;
        this.trafficLowFab = trafficLowFab;
        this.trafficLowText = trafficLowText;
        this.trafficMedText = trafficMedText;
        this.trafficMedium = trafficMedium;
        this.trafficMediumFab = trafficMediumFab;
    }
    /**
     * Uses DataBindingUtil's default component, which is null unless the app has set one.
     */
    public static FragmentMenuBinding bind(android.view.View view) {
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static FragmentMenuBinding bind(android.view.View view, android.databinding.DataBindingComponent bindingComponent) {
        // Uses the static bind helper inherited from ViewDataBinding with the fragment_menu layout
        // id; the concrete class it returns for the view must extend FragmentMenuBinding for the
        // cast to succeed.
        return (FragmentMenuBinding)bind(bindingComponent, view, com.velbeno.yangonmap.R.layout.fragment_menu);
    }
}
