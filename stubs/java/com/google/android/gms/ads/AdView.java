/*
 * A plain View rather than a ViewGroup, which AdMob's AdView is, so it can hold no child views.
 */
package com.google.android.gms.ads;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;

/** Stand-in for the AdMob SDK's AdView: a solid-colour banner of its AdSize; loaded, it reports one paid event. */
public final class AdView extends View {
    private String adUnitId;
    private AdSize adSize;
    private ResponseInfo responseInfo;
    private AdListener listener;
    private OnPaidEventListener paidListener;
    private boolean paused;
    private boolean held;

    public AdView(Context context) {
        super(context);
    }

    public void setAdUnitId(String adUnitId) {
        // Can be set again; AdMob's AdView throws IllegalStateException on a second set.
        this.adUnitId = adUnitId;
    }

    public void setAdSize(AdSize adSize) {
        this.adSize = adSize;
    }

    public String getAdUnitId() {
        return adUnitId;
    }

    public ResponseInfo getResponseInfo() {
        return responseInfo;
    }

    public void setAdListener(AdListener listener) {
        this.listener = listener;
    }

    public void setOnPaidEventListener(OnPaidEventListener listener) {
        paidListener = listener;
    }

    public void loadAd(AdRequest request) {
        // Nothing checks that the size and id were set first, where AdMob throws
        // IllegalStateException; here a null id fails later, on the main looper.
        MobileAds.load(adUnitId, this::loaded, error -> {
            if (listener != null) {
                listener.onAdFailedToLoad(error);
            }
        });
    }

    private void loaded() {
        held = paused;
        if (held || listener == null) {
            return;
        }
        responseInfo = new ResponseInfo();
        setBackgroundColor(Color.DKGRAY);
        listener.onAdLoaded();
        if (paidListener != null) {
            paidListener.onPaidEvent(MobileAds.IMPRESSION);
        }
    }

    /** A load answered while paused shows on resume. */
    public void pause() {
        paused = true;
    }

    public void resume() {
        paused = false;
        if (held) {
            loaded();
        }
    }

    /** Takes the banner off the screen for good: no load answers it any more. */
    public void destroy() {
        listener = null;
        if (getParent() != null) {
            ((ViewGroup) getParent()).removeView(this);
        }
    }

    @Override
    protected void onMeasure(int widthSpec, int heightSpec) {
        setMeasuredDimension(adSize.getWidthInPixels(getContext()), adSize.getHeightInPixels(getContext()));
    }
}
