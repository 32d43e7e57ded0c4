package com.google.android.santatracker.map;

import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.OnMarkerClickListener;
import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.Marker;
import com.google.android.santatracker.R;

/** Marker Handler for tapping on a marker. */
class MarkerClickHandler implements OnMarkerClickListener {

  final SantaMapFragment fragment;

  MarkerClickHandler(SantaMapFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public boolean onMarkerClick(Marker marker) {
    // A null title leaves the tap to the map's default handling.
    if (marker.getTitle() == null) {
      return false;
    }

    if (marker.getTitle().equals("santamarker")) {
      // Activate Santa's voice
      fragment.soundPlayer.play(R.raw.ho_ho_ho, false, false);

      // Close any open info windows
      fragment.deselectMarker();

      // Same as not following or not animating. Rotation is skipped only while following an
      // animating route.
      if (!fragment.following || (fragment.following && !fragment.route.isAnimating())) {
        // Rotate 181 degrees:
        CameraPosition currPosition = fragment.map.getCameraPosition();

        // e.g. a bearing of 270 gives 91. CameraCallback adds 181 again, giving 272.
        float newHeading = (currPosition.bearing + 181) % 360;
        CameraPosition position = CameraPosition.builder(currPosition)
            .bearing(newHeading).build();
        fragment.map.animateCamera(CameraUpdateFactory.newCameraPosition(position),
            2000, new CameraCallback(this));
      }

      // Returning true consumes the tap, so the default camera move and info window do not happen.
      return true;
    } else if (marker.getTitle().equals("PresentMarker")) {
      // Present markers swallow taps and do nothing.
      return true;
    } else if (marker.getTitle().equals("MARKER_NEXT")
               || marker.getTitle().equals("MARKER_PAST")) {
      fragment.selectMarker(marker);
      return true;
    } else if (marker.getTitle().equals("MARKER_ACTIVE")) {
      // Close any open info windows
      fragment.deselectMarker();
      return true;
    }

    // We return false to indicate that we have not consumed the event and that we wish
    // for the default behavior to occur (which is for the camera to move such that the
    // marker is centered and for the marker's info window to open, if it has one).
    return false;
  }
}
