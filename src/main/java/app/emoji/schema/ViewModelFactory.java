/*
 * Builds the pickup-line view model whatever class is asked for: create ignores modelClass and
 * returns a new PickupLineViewModel over the stored application, cast to T. The unchecked cast
 * holds only when the caller asks for PickupLineViewModel or one of its supertypes.
 */
package app.emoji.schema;

import android.app.Application;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import pickup.db.PickupLineViewModel;

/**
 * Makes the pickup-lines view model, PickupLineViewModel, for the given application. Every caller
 * passes 17 as kind.
 */
public final class ViewModelFactory implements ViewModelProvider.Factory {
    public final int kind;

    public final Application application;

    public ViewModelFactory(int kind, Application application) {
        this.kind = kind;
        this.application = application;
    }

    @SuppressWarnings("unchecked")
    @Override
    public final <T extends ViewModel> T create(Class<T> modelClass) {
        // Makes a fresh instance on every call; ViewModelProvider keeps the result per store, so
        // this runs once per owner and key.
        return (T) new PickupLineViewModel(application);
    }
}
