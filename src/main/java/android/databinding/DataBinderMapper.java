/*
 * Maps generated data-binding layouts to their binding classes, in both directions. getDataBinder
 * takes a layout resource id and the inflated root view and builds the matching binding. For most
 * layouts it calls that binding's static bind method. For activity_direction and fragment_menu,
 * which come in several configuration variants, it reads the root view's tag string to pick the
 * implementation for the variant that was inflated. getLayoutId goes the other way, turning such a
 * tag string back into a layout id, and it returns the same id for every variant of one layout. An
 * id or tag it does not know gives null or 0 instead of an exception.
 */
package android.databinding;

import android.view.View;

import com.velbeno.yangonmap.databinding.ActivityChooseLocationBinding;
import com.velbeno.yangonmap.databinding.ActivityDirectionBindingImpl;
import com.velbeno.yangonmap.databinding.ActivityDirectionBindingLandImpl;
import com.velbeno.yangonmap.databinding.ActivityDirectionBindingLargeImpl;
import com.velbeno.yangonmap.databinding.ActivityDirectionBindingW700dpImpl;
import com.velbeno.yangonmap.databinding.ActivityLanguageBinding;
import com.velbeno.yangonmap.databinding.ActivitySettingsBinding;
import com.velbeno.yangonmap.databinding.ActivitySplashScreenBinding;
import com.velbeno.yangonmap.databinding.BottomSheetFragmentBinding;
import com.velbeno.yangonmap.databinding.BusViewBinding;
import com.velbeno.yangonmap.databinding.DialogFacebookLoginBinding;
import com.velbeno.yangonmap.databinding.FragmentMapBinding;
import com.velbeno.yangonmap.databinding.FragmentMenuBindingImpl;
import com.velbeno.yangonmap.databinding.FragmentMenuBindingLandImpl;
import com.velbeno.yangonmap.databinding.ItemBusBinding;
import com.velbeno.yangonmap.databinding.ItemBusItemBinding;
import com.velbeno.yangonmap.databinding.ItemBusRoutesBinding;
import com.velbeno.yangonmap.databinding.ItemBusRoutesListBinding;
import com.velbeno.yangonmap.databinding.ItemInstructionBarBinding;

class DataBinderMapper {
  final static int TARGET_MIN_SDK = 15;
  public DataBinderMapper() {
  }
  /**
   * Builds the binding for a single root view. The layoutId picks the binding class, and view is
   * passed through to that class's bind method or constructor together with bindingComponent. A
   * layoutId that matches none of the cases falls out of the switch and returns null.
   */
  public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view, int layoutId) {
    switch(layoutId) {
                case com.velbeno.yangonmap.R.layout.activity_choose_location:
                    return ActivityChooseLocationBinding.bind(view, bindingComponent);
                case com.velbeno.yangonmap.R.layout.activity_direction:
                    // activity_direction has four variants: default, large, land and w700dp. Which
                    // one was inflated is known only from the root view's tag, so a view without a
                    // tag cannot be bound and gets a RuntimeException.
                    final Object tag = view.getTag();
                    if(tag == null) {
                        throw new RuntimeException("view must have a tag");
                    }
                    // The switch on hashCode only narrows the choice. The equals check inside each
                    // case then confirms the exact string, so another string that happens to share
                    // a hash code reaches break and not a wrong binding.
                    switch(tag.hashCode()) {
                        case 477292823: {
                            if(tag.equals("layout-large/activity_direction_0")) {
                                return new ActivityDirectionBindingLargeImpl(bindingComponent, view);
                            }
                            break;
                        }
                        case -852595967: {
                            if(tag.equals("layout-land/activity_direction_0")) {
                                return new ActivityDirectionBindingLandImpl(bindingComponent, view);
                            }
                            break;
                        }
                        case -1514997755: {
                            if(tag.equals("layout/activity_direction_0")) {
                                return new ActivityDirectionBindingImpl(bindingComponent, view);
                            }
                            break;
                        }
                        case 1421548320: {
                            if(tag.equals("layout-w700dp/activity_direction_0")) {
                                return new ActivityDirectionBindingW700dpImpl(bindingComponent, view);
                            }
                            break;
                        }
                    }
                    // Reached when the tag is present but is not one of the four
                    // activity_direction strings. For example, "layout-land/fragment_menu_0"
                    // passed with the activity_direction id ends here with an
                    // IllegalArgumentException.
                    throw new IllegalArgumentException("The tag for activity_direction is invalid. Received: " + tag);
                case com.velbeno.yangonmap.R.layout.activity_language:
                    return ActivityLanguageBinding.bind(view, bindingComponent);
                case com.velbeno.yangonmap.R.layout.activity_settings:
                    return ActivitySettingsBinding.bind(view, bindingComponent);
                case com.velbeno.yangonmap.R.layout.activity_splash_screen:
                    return ActivitySplashScreenBinding.bind(view, bindingComponent);
                case com.velbeno.yangonmap.R.layout.bottom_sheet_fragment:
                    return BottomSheetFragmentBinding.bind(view, bindingComponent);
                case com.velbeno.yangonmap.R.layout.bus_view:
                    return BusViewBinding.bind(view, bindingComponent);
                case com.velbeno.yangonmap.R.layout.dialog_facebook_login:
                    return DialogFacebookLoginBinding.bind(view, bindingComponent);
                case com.velbeno.yangonmap.R.layout.fragment_map:
                    return FragmentMapBinding.bind(view, bindingComponent);
                case com.velbeno.yangonmap.R.layout.fragment_menu:
                    // fragment_menu uses the same tag-based selection, with only two variants:
                    // default ("layout/") and landscape ("layout-land/"). A missing tag or an
                    // unmatched tag fails in the same way as for activity_direction.
                    final Object tag_1 = view.getTag();
                    if(tag_1 == null) {
                        throw new RuntimeException("view must have a tag");
                    }
                    switch(tag_1.hashCode()) {
                        case -2027493186: {
                            if(tag_1.equals("layout-land/fragment_menu_0")) {
                                return new FragmentMenuBindingLandImpl(bindingComponent, view);
                            }
                            break;
                        }
                        case -982038214: {
                            if(tag_1.equals("layout/fragment_menu_0")) {
                                return new FragmentMenuBindingImpl(bindingComponent, view);
                            }
                            break;
                        }
                    }
                    throw new IllegalArgumentException("The tag for fragment_menu is invalid. Received: " + tag_1);
                case com.velbeno.yangonmap.R.layout.item_bus:
                    return ItemBusBinding.bind(view, bindingComponent);
                case com.velbeno.yangonmap.R.layout.item_bus_item:
                    return ItemBusItemBinding.bind(view, bindingComponent);
                case com.velbeno.yangonmap.R.layout.item_bus_routes:
                    return ItemBusRoutesBinding.bind(view, bindingComponent);
                case com.velbeno.yangonmap.R.layout.item_bus_routes_list:
                    return ItemBusRoutesListBinding.bind(view, bindingComponent);
                case com.velbeno.yangonmap.R.layout.item_instruction_bar:
                    return ItemInstructionBarBinding.bind(view, bindingComponent);
      }
    // Only reached for layout ids that have no case above, so callers must be ready for a null
    // binding.
    return null;
  }
  /**
   * Overload for a layout built from several root views. It returns null for every argument, so
   * none of the layouts listed here is bound this way.
   */
  ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View[] view, int layoutId) {
    return null;
  }
  /**
   * Reverse lookup from a root view's tag string to its layout id. A null tag returns 0 before
   * hashCode is called, which avoids a NullPointerException. Each case pairs a hash with an equals
   * check, as in getDataBinder.
   */
  int getLayoutId(String tag) {
    if (tag == null) {
      return 0;
    }
        switch(tag.hashCode()) {
            case -1979442580: {
                if(tag.equals("layout/item_instruction_bar_0")) {
                    return com.velbeno.yangonmap.R.layout.item_instruction_bar;
                }
                break;
            }
            case -1901815234: {
                if(tag.equals("layout/item_bus_routes_list_0")) {
                    return com.velbeno.yangonmap.R.layout.item_bus_routes_list;
                }
                break;
            }
            case 1814340106: {
                if(tag.equals("layout/activity_splash_screen_0")) {
                    return com.velbeno.yangonmap.R.layout.activity_splash_screen;
                }
                break;
            }
            case 1189348874: {
                if(tag.equals("layout/item_bus_0")) {
                    return com.velbeno.yangonmap.R.layout.item_bus;
                }
                break;
            }
            case 511342522: {
                if(tag.equals("layout/bus_view_0")) {
                    return com.velbeno.yangonmap.R.layout.bus_view;
                }
                break;
            }
            case 1558228112: {
                if(tag.equals("layout/bottom_sheet_fragment_0")) {
                    return com.velbeno.yangonmap.R.layout.bottom_sheet_fragment;
                }
                break;
            }
            // The "layout-large", "layout-w700dp", "layout-land" and default activity_direction
            // tags are spread over four cases, and all of them return the same activity_direction
            // id. The variant is resolved again later from the tag inside getDataBinder.
            case 477292823: {
                if(tag.equals("layout-large/activity_direction_0")) {
                    return com.velbeno.yangonmap.R.layout.activity_direction;
                }
                break;
            }
            case 1421548320: {
                if(tag.equals("layout-w700dp/activity_direction_0")) {
                    return com.velbeno.yangonmap.R.layout.activity_direction;
                }
                break;
            }
            case -863008415: {
                if(tag.equals("layout/item_bus_routes_0")) {
                    return com.velbeno.yangonmap.R.layout.item_bus_routes;
                }
                break;
            }
            case -447438621: {
                if(tag.equals("layout/fragment_map_0")) {
                    return com.velbeno.yangonmap.R.layout.fragment_map;
                }
                break;
            }
            case -415786017: {
                if(tag.equals("layout/activity_settings_0")) {
                    return com.velbeno.yangonmap.R.layout.activity_settings;
                }
                break;
            }
            case -1548168669: {
                if(tag.equals("layout/activity_choose_location_0")) {
                    return com.velbeno.yangonmap.R.layout.activity_choose_location;
                }
                break;
            }
            case 496410730: {
                if(tag.equals("layout/item_bus_item_0")) {
                    return com.velbeno.yangonmap.R.layout.item_bus_item;
                }
                break;
            }
            case -852595967: {
                if(tag.equals("layout-land/activity_direction_0")) {
                    return com.velbeno.yangonmap.R.layout.activity_direction;
                }
                break;
            }
            case -588351020: {
                if(tag.equals("layout/activity_language_0")) {
                    return com.velbeno.yangonmap.R.layout.activity_language;
                }
                break;
            }
            case -1514997755: {
                if(tag.equals("layout/activity_direction_0")) {
                    return com.velbeno.yangonmap.R.layout.activity_direction;
                }
                break;
            }
            case -982038214: {
                if(tag.equals("layout/fragment_menu_0")) {
                    return com.velbeno.yangonmap.R.layout.fragment_menu;
                }
                break;
            }
            // Both fragment_menu tags, "layout/fragment_menu_0" above and this landscape one,
            // resolve to the single fragment_menu id.
            case -2027493186: {
                if(tag.equals("layout-land/fragment_menu_0")) {
                    return com.velbeno.yangonmap.R.layout.fragment_menu;
                }
                break;
            }
            case -571648365: {
                if(tag.equals("layout/dialog_facebook_login_0")) {
                    return com.velbeno.yangonmap.R.layout.dialog_facebook_login;
                }
                break;
            }
        }
    // An unknown tag returns 0, the same value as a null tag, so callers cannot tell the two cases
    // apart.
    return 0;
  }
}
