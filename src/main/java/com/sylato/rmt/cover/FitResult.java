/*
 * Holds one candidate for fitting a cover drawable: a snapshot of a 3x3 Matrix, the height left
 * for the logo area, and a flag from UNCUT_AND_FULL (2) down to CANNOT_ADAPTER_OF_SHORT (-2).
 * Candidates can be sorted, mapped to a string resource describing the flag, formatted for display
 * and passed through a Parcel.
 */
package com.sylato.rmt.cover;

import android.content.res.Resources;
import android.graphics.Matrix;
import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.StringRes;

import com.szpmc.rmt.R;

import java.util.Arrays;
import java.util.Objects;

public class FitResult implements Comparable<FitResult>, Parcelable {
    public static final Creator<FitResult> CREATOR = new Creator<FitResult>() {
        @Override
        public FitResult createFromParcel(Parcel source) {
            return new FitResult(source);
        }

        @Override
        public FitResult[] newArray(int size) {
            return new FitResult[size];
        }
    };
    public static final int UNCUT_AND_FULL = 2;
    public static final int CUT_AND_FULL = 1;
    public static final int APPEND_MIN_BOTTOM = 0;
    public static final int CANNOT_ADAPTER_OF_LONG = -1;
    public static final int CANNOT_ADAPTER_OF_SHORT = -2;
    /**
     * Holds nine values in row-major order, copied by getValues at construction, so later changes
     * to the source matrix do not affect this result.
     */
    public final float[] mHomogeneousValues;
    public final float mLogoAreaHeight;
    public final int mFlag;
    @Nullable
    public String mLogMessage;
    /**
     * mLogMessage and indexOfParams are mutable but take part in equals and hashCode, so changing
     * them after the object is placed in a hash collection changes its hash.
     */
    public int indexOfParams;
    @SuppressWarnings("WeakerAccess")
    public FitResult(@NonNull Matrix matrix, float logoAreaHeight, int flag) {
        mHomogeneousValues = new float[9];
        matrix.getValues(mHomogeneousValues);
        mLogoAreaHeight = logoAreaHeight;
        mFlag = flag;
    }

    @StringRes
    public int describe() {
        // Any flag not listed, including CANNOT_ADAPTER_OF_SHORT, maps to the short-incurable
        // text.
        switch (mFlag) {
            case APPEND_MIN_BOTTOM:
                return R.string.cover_show_area_longest;
            case CUT_AND_FULL:
                return R.string.cover_show_area_short;
            case UNCUT_AND_FULL:
                return R.string.cover_show_area_perfect;
            case CANNOT_ADAPTER_OF_LONG:
                return R.string.cover_incurable_for_long;
            default:
                return R.string.cover_incurable_for_short;
        }
    }

    public String getDrawablePlanDescribe(@NonNull Resources resources) {
        // Indices 0, 2 and 5 are the Matrix x scale, x translation and y translation.
        return resources.getString(R.string.cover_drawable_plan_describe,
                String.valueOf(mHomogeneousValues[0]),
                String.valueOf(mHomogeneousValues[2]),
                String.valueOf(mHomogeneousValues[5]),
                String.valueOf(mLogoAreaHeight)
        );
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        FitResult that = (FitResult) o;
        return Float.compare(that.mLogoAreaHeight, mLogoAreaHeight) == 0 &&
                mFlag == that.mFlag &&
                indexOfParams == that.indexOfParams &&
                Arrays.equals(mHomogeneousValues, that.mHomogeneousValues) &&
                Objects.equals(mLogMessage, that.mLogMessage);
    }

    @Override
    public int hashCode() {
        int result = Objects.hash(mLogoAreaHeight, mFlag, mLogMessage, indexOfParams);
        result = 31 * result + Arrays.hashCode(mHomogeneousValues);
        return result;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // This write order must match the Parcel constructor exactly, because values are read back
        // by position.
        dest.writeFloatArray(this.mHomogeneousValues);
        dest.writeFloat(this.mLogoAreaHeight);
        dest.writeInt(this.mFlag);
        dest.writeString(this.mLogMessage);
        dest.writeInt(this.indexOfParams);
    }

    public FitResult(Parcel in) {
        this.mHomogeneousValues = in.createFloatArray();
        this.mLogoAreaHeight = in.readFloat();
        this.mFlag = in.readInt();
        this.mLogMessage = in.readString();
        this.indexOfParams = in.readInt();
    }

    @Override
    public int compareTo(@NonNull FitResult o) {
        // The float difference is truncated to int, so heights 120.5 against 80.2 give -40, while
        // 80.7 against 80.2 give 0 and count as equal. All other pairs sort by flag in ascending
        // order, so -2 comes before 2.
        if (mFlag == o.mFlag && mFlag == FitResult.APPEND_MIN_BOTTOM) {
            // 按照logo区域高度降序，越大排序越前
            return (int) (o.mLogoAreaHeight -
                    mLogoAreaHeight);
        } else {
            return mFlag - o.mFlag;
        }
    }
}
