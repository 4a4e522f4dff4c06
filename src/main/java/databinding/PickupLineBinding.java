/*
 * Plain mutable holder: every field starts null and stays null until the activity assigns it,
 * unlike the final-field bindings that take their views at construction.
 */
package databinding;

import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Views of activity_pickup_categories that PickupLineActivity keeps. onCreate checks every view of
 * the layout and fills these fields one by one.
 */
public final class PickupLineBinding {
    public AppCompatButton unlockButton;
    // The in-app panel's close control
    public LinearLayout selectCategoryToggle;
    // The header's back control
    public LinearLayout selectCategoryToggle1;
    // Loading overlay holding the progress bar
    public ConstraintLayout categoryLayout;
    public RecyclerView categoryList;
    // In-app panel
    public ConstraintLayout svInapp;
    public TextView titleText;
}
