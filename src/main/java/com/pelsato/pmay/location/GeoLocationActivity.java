package com.pelsato.pmay.location;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.provider.Settings;

import com.pelsato.pmay.R;
import com.pelsato.pmay.base.BaseActivity;

/**
 * Base of the survey forms. While the screen is shown it listens to the framework's GPS and
 * network providers (the ones that are enabled), keeps the latest fix in mCurrentLocation and
 * calls updateLocationUI() on each one. The location permission was asked for at the splash.
 */
public abstract class GeoLocationActivity extends BaseActivity {

    private static final String[] LOCATION_PROVIDERS = {
            LocationManager.GPS_PROVIDER, LocationManager.NETWORK_PROVIDER};
    private static final int RQ_LOCATION_SETTING = 1008;

    protected Location mCurrentLocation;

    private LocationManager mLocationManager;

    private final LocationListener mLocationListener = new LocationListener() {
        @Override
        public void onLocationChanged(Location location) {
            mCurrentLocation = location;
            updateLocationUI();
        }

        @Override
        public void onStatusChanged(String provider, int status, Bundle extras) {
        }

        @Override
        public void onProviderEnabled(String provider) {
        }

        @Override
        public void onProviderDisabled(String provider) {
        }
    };

    /**
     * Called on the main thread after each new fix, once mCurrentLocation holds it.
     */
    public abstract void updateLocationUI();

    @Override
    protected void populateView() {
    }

    @Override
    protected void onResume() {
        super.onResume();
        checkLocationSettings();
    }

    @Override
    protected void onPause() {
        super.onPause();
        mLocationManager.removeUpdates(mLocationListener);
    }

    /**
     * Asks to switch location on when no provider is enabled; otherwise requests the updates
     * from every enabled provider.
     */
    protected void checkLocationSettings() {
        try {
            mLocationManager = (LocationManager) getSystemService(Context.LOCATION_SERVICE);
            boolean isLocationEnabled = false;
            for (String provider : LOCATION_PROVIDERS) {
                if (mLocationManager.isProviderEnabled(provider)) {
                    mLocationManager.requestLocationUpdates(provider, 5000, 0, mLocationListener);
                    isLocationEnabled = true;
                }
            }
            if (!isLocationEnabled) {
                // BaseActivity's network alert opens its settings the same way
                showAlertDialog(R.string.location_is_off, R.string.turn_on_location,
                        R.string.openSettings, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                                startActivityForResult(new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS),
                                        RQ_LOCATION_SETTING);
                            }
                        }, R.string.cancel, null);
            }
        } catch (SecurityException e) {
            e.printStackTrace();
        }
    }
}
