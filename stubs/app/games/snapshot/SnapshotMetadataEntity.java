// Stand-in for the Play Games SDK's SnapshotMetadataEntity: the metadata of one saved game, as the
// games stand-in reports it. m1() is the snapshot id, f1() the unique name; W0(), P0() and z0() are
// the last-modified time, the played time and the progress value.
package app.games.snapshot;

import android.net.Uri;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelHelper;
import com.google.android.gms.games.internal.GamesAbstractSafeParcelable;

import com.google.android.apps.common.proguard.UsedByReflection;
import com.google.android.gms.games.GameEntity;
import com.google.android.gms.games.PlayerEntity;

@UsedByReflection("GamesGmsClientImpl.java")
public final class SnapshotMetadataEntity extends GamesAbstractSafeParcelable implements SnapshotMetadata {
    public static final Parcelable.Creator<SnapshotMetadataEntity> CREATOR = new SnapshotMetadataCreator();
    private final GameEntity game;
    private final PlayerEntity owner;
    private final String snapshotId;
    private final Uri coverImageUri;
    private final String coverImageUrl;
    private final String title;
    private final String description;
    private final long lastModified;
    private final long playedTime;
    private final float progress;
    private final String uniqueName;
    private final boolean changePending;
    private final long progressValue;
    private final String deviceName;

    public SnapshotMetadataEntity(GameEntity game, PlayerEntity owner, String snapshotId, Uri coverImageUri,
            String coverImageUrl, String title, String description, long lastModified, long playedTime,
            float progress, String uniqueName, boolean changePending, long progressValue, String deviceName) {
        this.game = game;
        this.owner = owner;
        this.snapshotId = snapshotId;
        this.coverImageUri = coverImageUri;
        this.coverImageUrl = coverImageUrl;
        this.title = title;
        this.description = description;
        this.lastModified = lastModified;
        this.playedTime = playedTime;
        this.progress = progress;
        this.uniqueName = uniqueName;
        this.changePending = changePending;
        this.progressValue = progressValue;
        this.deviceName = deviceName;
    }

    public SnapshotMetadataEntity(SnapshotMetadata metadata) {
        this(metadata.b() == null ? null : new GameEntity(),
                metadata.B0() == null ? null : new PlayerEntity(metadata.B0()), metadata.m1(),
                metadata.getCoverImageUri(), metadata.getCoverImageUrl(), metadata.getTitle(),
                metadata.getDescription(), metadata.W0(), metadata.P0(), metadata.getProgressValue(),
                metadata.f1(), metadata.hasChangePending(), metadata.z0(), metadata.getDeviceName());
    }

    @Override
    public final PlayerEntity B0() {
        return owner;
    }

    @Override
    public final GameEntity b() {
        return game;
    }

    @Override
    public final String f1() {
        return uniqueName;
    }

    @Override
    public final String getDescription() {
        return description;
    }

    @Override
    public final String getDeviceName() {
        return deviceName;
    }

    @Override
    public final String getTitle() {
        return title;
    }

    @Override
    public final String m1() {
        return snapshotId;
    }

    @Override
    public final long P0() {
        return playedTime;
    }

    @Override
    public final boolean hasChangePending() {
        return changePending;
    }

    @Override
    public final long W0() {
        return lastModified;
    }

    @Override
    public final Uri getCoverImageUri() {
        return coverImageUri;
    }

    @Override
    public final String getCoverImageUrl() {
        return coverImageUrl;
    }

    @Override
    public final float getProgressValue() {
        return progress;
    }

    @Override
    public final long z0() {
        return progressValue;
    }

    @Override
    public final Object w0() {
        return this;
    }

    @Override
    public final void writeToParcel(Parcel parcel, int i) {
        // Field ids as SnapshotMetadataCreator reads them.
        int start = SafeParcelHelper.m(parcel);
        SafeParcelHelper.g0(parcel, 1, game, i, false);
        SafeParcelHelper.g0(parcel, 2, owner, i, false);
        SafeParcelHelper.h0(parcel, 3, snapshotId, false);
        SafeParcelHelper.g0(parcel, 5, coverImageUri, i, false);
        SafeParcelHelper.h0(parcel, 6, coverImageUrl, false);
        SafeParcelHelper.h0(parcel, 7, title, false);
        SafeParcelHelper.h0(parcel, 8, description, false);
        SafeParcelHelper.e0(parcel, 9, lastModified);
        SafeParcelHelper.e0(parcel, 10, playedTime);
        SafeParcelHelper.b0(parcel, 11, progress);
        SafeParcelHelper.h0(parcel, 12, uniqueName, false);
        SafeParcelHelper.a0(parcel, 13, changePending);
        SafeParcelHelper.e0(parcel, 14, progressValue);
        SafeParcelHelper.h0(parcel, 15, deviceName, false);
        SafeParcelHelper.s0(parcel, start);
    }
}
