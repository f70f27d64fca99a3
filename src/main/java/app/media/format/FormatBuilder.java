/*
 * Collects media-format attributes in public mutable fields and passes the whole builder to
 * ConfirmReceiveContinuation when build() is called. The no-argument constructor marks most
 * numeric fields as unset: -1 for ints and frame rate, and Long.MAX_VALUE for subsampleOffsetUs.
 * It also sets pixelWidthHeightRatio to 1.0, roleFlags to 1 and labels to the shared empty list.
 * The int constructor leaves every field at 0, null or false instead. Setters only assign, except
 * setLanguage, which normalizes first.
 */
package app.media.format;

import collect.ArrayFixedList;
import collect.FixedList;
import collect.ListCursor;

import java.util.List;

public final class FormatBuilder {
  public ItemClickListener drmInitData;
  public int extraFlags;
  public int typeFlags;
  public String id;
  public String label;
  public String codecs;
  public int width;
  public int maxInputSize;
  public String containerMimeType;
  public PhoneChangedEvent changedEvent;
  public Object metadata;
  public String sampleMimeType;
  public String language;
  public List initializationData;
  public FormatInfo formatInfo;
  public boolean forced;
  public int stereoMode;
  public byte[] projectionData;
  public List labels;
  public int bitrate;
  public int peakBitrate;
  public int averageBitrate;
  public int maxWidth;
  public long subsampleOffsetUs;
  public int channelCount;
  public int height;
  public float frameRate;
  public float pixelWidthHeightRatio;
  public int accessibilityChannel;
  public int rotationDegrees;
  public int pcmEncoding;
  public int encoderDelay;
  public int encoderPadding;
  public int roleFlags;
  public int tileCount;
  public int tileRowCount;
  public int selectionFlags;
  public int spatialFlags;

  public FormatBuilder (){
    ListCursor cursor = FixedList.EMPTY_CURSOR;
    labels = ArrayFixedList.EMPTY;
    bitrate = -1;
    peakBitrate = -1;
    averageBitrate = -1;
    maxWidth = -1;
    // Long.MAX_VALUE serves as the unset marker for this offset, because -1 could be a real
    // microsecond value.
    subsampleOffsetUs = 9223372036854775807L;
    channelCount = -1;
    height = -1;
    frameRate = -1.0F;
    pixelWidthHeightRatio = 1.0F;
    accessibilityChannel = -1;
    rotationDegrees = -1;
    pcmEncoding = -1;
    encoderDelay = -1;
    encoderPadding = -1;
    // Unlike the other flag fields, which start at 0, roleFlags starts at 1.
    roleFlags = 1;
    tileCount = -1;
    tileRowCount = -1;
    selectionFlags = 0;
    spatialFlags = 0;
  }

  /**
   * Hands this builder itself to the ConfirmReceiveContinuation constructor, so which fields end
   * up in the result is decided there.
   */
  public final ConfirmReceiveContinuation build() {
  return new ConfirmReceiveContinuation(this);
 }

  /**
   * The field holds the value returned by LocaleUtils.normalizeLanguage, not the raw argument.
   */
  public final void setLanguage(String language) {
  this.language = LocaleUtils.normalizeLanguage(language);
 }

  public final void setBitrate(int bitrate) {
  this.bitrate = bitrate;
 }

  public final void setHeight(int height) {
  this.height = height;
 }

  public final void setChannelCount(int channelCount) {
  this.channelCount = channelCount;
 }

  // Leaves every field at its Java default.
  public FormatBuilder(int marker) {}
}
