// Stand-in for com.google.android.libraries.places.compat.ui.PlaceSelectionListener (Places SDK
// compat library, not served).
package com.google.android.libraries.places.compat.ui;

import com.google.android.gms.common.api.Status;
import com.google.android.libraries.places.compat.Place;

public interface PlaceSelectionListener {
    void onPlaceSelected(Place place);

    void onError(Status status);
}
