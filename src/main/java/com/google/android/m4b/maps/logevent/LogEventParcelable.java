/*
 * Holds one log event in two shapes: the form the app builds, with a request message and producers
 * for its primary and secondary payloads, and the wire form, whose serialized bytes cross the
 * parcel. writeToParcel delegates to LogEventParcelableCreator, which writes only version,
 * extension, bytes and ids, so an event read back has a null request and null producers.
 * ClearcutLogger.prepareRequest fills bytes before the event is sent. Equality and hashing cover
 * all seven fields.
 */
package com.google.android.m4b.maps.logevent;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.m4b.maps.dd.RequestMessage;
import com.google.android.m4b.maps.logcontext.LogContext;
import com.google.android.m4b.maps.service.Objects;
import com.google.android.m4b.maps.service.TextJoiner;
import com.google.common.primitives.Ints;

import java.util.Arrays;

public final class LogEventParcelable implements Parcelable {
  public static final LogEventParcelableCreator CREATOR = new LogEventParcelableCreator();

  public final int version;
  public LogContext extension;
  public byte[] bytes;
  public int[] ids;

  public final RequestMessage request;
  public final ClearcutApi.PayloadProducer primaryPayload;
  public final ClearcutApi.PayloadProducer secondaryPayload;

  /**
   * Wire-form constructor used by the parser; request and both producers are left null.
   */
  public LogEventParcelable(int version, LogContext extension, byte[] bytes, int[] ids) {
    this.version = version;
    this.extension = extension;
    this.bytes = bytes;
    this.ids = ids;

    request = null;
    primaryPayload = null;
    secondaryPayload = null;
  }

  /**
   * version is fixed at 1, and bytes stays null until prepareRequest serializes the request into
   * it.
   */
  public LogEventParcelable(LogContext extension,
      RequestMessage request, ClearcutApi.PayloadProducer primaryPayload,
      ClearcutApi.PayloadProducer secondaryPayload, int[] ids) {
    version = 1;
    this.extension = extension;
    this.request = request;
    this.primaryPayload = primaryPayload;
    this.secondaryPayload = secondaryPayload;
    this.ids = ids;
  }

  @Override
  public boolean equals(Object object) {
    if (this == object) {
      return true;
    }
    if (!(object instanceof LogEventParcelable)) {
      return false;
    }
    LogEventParcelable that = (LogEventParcelable) object;
    return version == that.version
        && Objects.equal(extension, that.extension)
        && Arrays.equals(bytes, that.bytes)
        && Arrays.equals(ids, that.ids)
        && Objects.equal(request, that.request)
        && Objects.equal(primaryPayload, that.primaryPayload)
        && Objects.equal(secondaryPayload, that.secondaryPayload);
  }

  @Override
  public int hashCode() {
    // The array fields are hashed by content, matching Arrays.equals in equals, so events holding
    // equal but separate arrays hash alike.
    return Arrays.hashCode(new Object[] {version, extension, Arrays.hashCode(bytes),
        Arrays.hashCode(ids),
        this.request, this.primaryPayload, this.secondaryPayload});
  }

  @Override
  public String toString() {
    return "LogEventParcelable["
        + version + ", "
        + extension + ", "
        + (bytes == null ? null : new String(bytes)) + ", "
        + (ids == null ? null : TextJoiner.withSeparator(", ").appendTo(
            new StringBuilder(), Ints.asList(ids)))
        + ", " + request + ", " + primaryPayload + ", "
        + secondaryPayload + "]";
  }

  @Override
  public int describeContents() {
    return 0;
  }

  @Override
  public void writeToParcel(Parcel out, int flags) {
    LogEventParcelableCreator.write(this, out, flags);
  }
}
