/*
 * Dialog preference that edits an integer volume with a seek bar. The constructor reads min, max
 * and default from XML attributes. Each time the dialog opens, the saved value is loaded and
 * shown. Slider moves update the pending value and its label, and only a positive close saves it.
 * setValue, used for the initial value, clamps into range and saves at once.
 */
package com.torretra.saxophonefingeringchart;

import android.content.Context;
import android.content.res.TypedArray;
import android.preference.DialogPreference;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.SeekBar;
import android.widget.TextView;

/**
 * Dialog preference with a seek bar for the sound volume.
 * Allow customized settings
 */
public final class SeekBarPreferenceSoundVolume
        extends DialogPreference
        implements SeekBar.OnSeekBarChangeListener {
    private static final String ANDROID_NS = "http://schemas.android.com/apk/res/android";
    private static final String PREFERENCE_NS = "http://schemas.android.com/apk/res/com.torretra.saxophonefingeringchart";
    private static final String ATTR_DEFAULT_VALUE = "defaultValue";
    private static final String ATTR_MAX_VALUE = "maxValueSoundVolume";
    private static final String ATTR_MIN_VALUE = "minValueSoundVolume";
    private static final int DEFAULT_CURRENT_VALUE = 80;
    private static final int DEFAULT_MAX_VALUE = 100;
    private static final int DEFAULT_MIN_VALUE = 0;

    private final int mmaxValue;
    private final int mminValue;
    private SeekBar mSeekBar;
    private TextView mValueText;
    private int mCurrentValue;
    private int mdefaultValue;

    public SeekBarPreferenceSoundVolume(final Context context, final AttributeSet attrs) {
        super(context, attrs);

        // Min and max come from the app's own attribute namespace and the default from the android
        // namespace; each missing attribute falls back to 0, 100 or 80.
        mminValue = attrs.getAttributeIntValue(PREFERENCE_NS, ATTR_MIN_VALUE, DEFAULT_MIN_VALUE);
        mmaxValue = attrs.getAttributeIntValue(PREFERENCE_NS, ATTR_MAX_VALUE, DEFAULT_MAX_VALUE);
        mdefaultValue = attrs.getAttributeIntValue(ANDROID_NS, ATTR_DEFAULT_VALUE, DEFAULT_CURRENT_VALUE);
    }

    @Override
    protected View onCreateDialogView() {
        // Reloading the saved value on every open drops any slider change left by a cancelled
        // dialog.
        mCurrentValue = getPersistedInt(mdefaultValue);
        final LayoutInflater inflater
                = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        final View view
                = inflater.inflate(R.layout.seekbar_sound_volume, null);
        ((TextView) view.findViewById(R.id.min_value)).setText(Integer.toString(mminValue));
        ((TextView) view.findViewById(R.id.max_value)).setText(Integer.toString(mmaxValue));
        mSeekBar = view.findViewById(R.id.seek_bar_sound_volume);
        // A seek bar counts from 0, so its range is shifted by the minimum: with min 20 and max
        // 100 the max becomes 80, and a saved 50 shows as progress 30.
        mSeekBar.setMax(mmaxValue - mminValue);
        mSeekBar.setProgress(mCurrentValue - mminValue);
        mSeekBar.setOnSeekBarChangeListener(this);

        // Set starting values
        mValueText = view.findViewById(R.id.current_value);
        mValueText.setText(Integer.toString(mCurrentValue));

        return view;
    }

    @Override
    protected void onDialogClosed(boolean positiveResult) {
        super.onDialogClosed(positiveResult);
        // On a negative close mCurrentValue stays unsaved and is replaced on the next open.
        if (positiveResult) {
            if (shouldPersist()) {
                persistInt(mCurrentValue);
            }
            notifyChanged();
        }
    }

    @Override
    public CharSequence getSummary() {
        // The summary resource is used as a format string, so it needs one integer specifier such
        // as %d for the saved volume.
        final String summary = super.getSummary().toString();
        final int value = getPersistedInt(mdefaultValue);
        return String.format(summary, value);
    }

    @Override
    public void onProgressChanged(SeekBar seek, int value, boolean fromTouch) {
        // Adds the minimum back to undo the offset applied when the dialog was built.
        mCurrentValue = mminValue + value;
        mValueText.setText(Integer.toString(mCurrentValue));
    }

    @Override
    public void onStartTrackingTouch(SeekBar seek) {
    }

    @Override
    public void onStopTrackingTouch(SeekBar seek) {
    }

    /**
     * @param typedArray The set of attributes.
     * @param index The index of the attribute to retrieve.
     * @return The default value of the attribute, or 0 if not specified.
     */
    @Override
    protected Object onGetDefaultValue(TypedArray typedArray, int index) {
        return typedArray.getInt(index, 0);
    }

    /**
     * Implement this to set the initial value of the Preference.
     * @param restoreValue true to restore the persisted value
     * @param defaultValue the value used when nothing is restored
     */
    @Override
    protected void onSetInitialValue(boolean restoreValue, Object defaultValue) {
        // When restoring, a missing saved value reads as 0, which setValue then clamps up to the
        // minimum.
        setValue(restoreValue ? getPersistedInt(0) : (Integer) defaultValue);
    }

    /**
     * Set the value of the Preference
     * @param value the new volume
     */
    public void setValue(final int value) {
        int valueVolSound=value;
        // Clamps out-of-range input: with max 100, a value of 130 becomes 100.
        if (value > mmaxValue) valueVolSound = mmaxValue;
        if (value < mminValue) valueVolSound = mminValue;

        // Only a changed value is saved and announced. Because mCurrentValue starts at 0, an
        // initial 0 is neither saved nor announced.
        if (valueVolSound != mCurrentValue) {
            mCurrentValue = valueVolSound;
            persistInt(valueVolSound);
            notifyChanged();
        }
    }
}
