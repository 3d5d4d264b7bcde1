// Stand-in for the Play Games SDK's SnapshotMetadataEntity: the metadata of one saved game, as the
// games stand-in reports it (the progress value is the revision a commit wrote).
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
    private final float coverImageAspectRatio;
    private final String uniqueName;
    private final boolean changePending;
    private final long progressValue;
    private final String deviceName;

    public SnapshotMetadataEntity(GameEntity game, PlayerEntity owner, String snapshotId, Uri coverImageUri,
            String coverImageUrl, String title, String description, long lastModified, long playedTime,
            float coverImageAspectRatio, String uniqueName, boolean changePending, long progressValue, String deviceName) {
        this.game = game;
        this.owner = owner;
        this.snapshotId = snapshotId;
        this.coverImageUri = coverImageUri;
        this.coverImageUrl = coverImageUrl;
        this.title = title;
        this.description = description;
        this.lastModified = lastModified;
        this.playedTime = playedTime;
        this.coverImageAspectRatio = coverImageAspectRatio;
        this.uniqueName = uniqueName;
        this.changePending = changePending;
        this.progressValue = progressValue;
        this.deviceName = deviceName;
    }

    public SnapshotMetadataEntity(SnapshotMetadata metadata) {
        // Only whether a game is present survives the copy: this stub puts an empty GameEntity in
        // its place, while the Play Games SDK copies the source's game into a new GameEntity.
        this(metadata.getGame() == null ? null : new GameEntity(),
                metadata.getOwner() == null ? null : new PlayerEntity(metadata.getOwner()), metadata.getSnapshotId(),
                metadata.getCoverImageUri(), metadata.getCoverImageUrl(), metadata.getTitle(),
                metadata.getDescription(), metadata.getLastModifiedTimestamp(), metadata.getPlayedTime(), metadata.getCoverImageAspectRatio(),
                metadata.getUniqueName(), metadata.hasChangePending(), metadata.getProgressValue(), metadata.getDeviceName());
    }

    @Override
    public final PlayerEntity getOwner() {
        return owner;
    }

    @Override
    public final GameEntity getGame() {
        return game;
    }

    @Override
    public final String getUniqueName() {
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
    public final String getSnapshotId() {
        return snapshotId;
    }

    @Override
    public final long getPlayedTime() {
        return playedTime;
    }

    @Override
    public final boolean hasChangePending() {
        return changePending;
    }

    @Override
    public final long getLastModifiedTimestamp() {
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
    public final float getCoverImageAspectRatio() {
        return coverImageAspectRatio;
    }

    @Override
    public final long getProgressValue() {
        return progressValue;
    }

    @Override
    public final Object freeze() {
        return this;
    }

    @Override
    public final void writeToParcel(Parcel parcel, int i) {
        // Field ids as SnapshotMetadataCreator reads them.
        int start = SafeParcelHelper.beginObjectHeader(parcel);
        SafeParcelHelper.writeParcelable(parcel, 1, game, i, false);
        SafeParcelHelper.writeParcelable(parcel, 2, owner, i, false);
        SafeParcelHelper.writeString(parcel, 3, snapshotId, false);
        SafeParcelHelper.writeParcelable(parcel, 5, coverImageUri, i, false);
        SafeParcelHelper.writeString(parcel, 6, coverImageUrl, false);
        SafeParcelHelper.writeString(parcel, 7, title, false);
        SafeParcelHelper.writeString(parcel, 8, description, false);
        SafeParcelHelper.writeLong(parcel, 9, lastModified);
        SafeParcelHelper.writeLong(parcel, 10, playedTime);
        SafeParcelHelper.writeFloat(parcel, 11, coverImageAspectRatio);
        SafeParcelHelper.writeString(parcel, 12, uniqueName, false);
        SafeParcelHelper.writeBoolean(parcel, 13, changePending);
        SafeParcelHelper.writeLong(parcel, 14, progressValue);
        SafeParcelHelper.writeString(parcel, 15, deviceName, false);
        SafeParcelHelper.finishObjectHeader(parcel, start);
    }
}
