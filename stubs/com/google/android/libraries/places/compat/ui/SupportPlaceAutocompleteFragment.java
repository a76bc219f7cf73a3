// Stand-in for com.google.android.libraries.places.compat.ui.SupportPlaceAutocompleteFragment
// (Places SDK compat library, not served). A search field fragment that hands the picked Place to
// its listener; the suggestions service itself is not available here.
package com.google.android.libraries.places.compat.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.fragment.app.Fragment;

import com.google.android.gms.maps.model.LatLngBounds;
import com.google.android.libraries.places.compat.AutocompleteFilter;
import com.google.android.libraries.places.compat.Place;

public class SupportPlaceAutocompleteFragment extends Fragment {
    private PlaceSelectionListener listener;
    private LatLngBounds boundsBias;
    private AutocompleteFilter filter;
    private CharSequence hint;
    private EditText input;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        input = new EditText(inflater.getContext());
        input.setHint(hint);
        return input;
    }

    public void setOnPlaceSelectedListener(PlaceSelectionListener listener) {
        this.listener = listener;
    }

    public void setBoundsBias(LatLngBounds bounds) {
        this.boundsBias = bounds;
    }

    public void setFilter(AutocompleteFilter filter) {
        this.filter = filter;
    }

    public void setHint(CharSequence hint) {
        this.hint = hint;
        if (input != null) {
            input.setHint(hint);
        }
    }

    /** Shows the place in the field and hands it to the listener, as a picked suggestion is. */
    public void selectPlace(Place place) {
        if (input != null) {
            input.setText(place.getAddress());
        }
        if (listener != null) {
            listener.onPlaceSelected(place);
        }
    }
}
