/*
 * Holds one styled map feature decoded from a tile stream: its geometry elements, two label text
 * sources, icons, style and optional fields that flag bits select. read consumes the stream in a
 * fixed order: features, layout set, primary and secondary labels, icons, three bytes, a flags
 * int, the flag-gated fields, and then a varint-counted index list. Every read step depends on the
 * previous one having consumed exactly its bytes. All fields are final except labelScale and
 * labelAlpha, which start at -1 and change only through their setters.
 */
package com.google.android.m4b.maps.geometry;

import com.google.android.m4b.maps.data.DataSource;
import com.google.android.m4b.maps.encoding.Encoder;
import com.google.android.m4b.maps.proto.ProtoMessage;
import com.google.android.m4b.maps.text.StringPool;
import java.io.DataInput;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public final class StyledTile
  implements MapFeature
{
  private final String description;
  private final int priority;
  private final DataSource dataSource;
  private final int tileKey;
  private final int[] indices;
  private final Style style;
  private final LabelSource primaryLines;
  private final LabelSource secondaryLines;
  private final String name;
  private final GeometryElement[] features;
  private final TileOrigin origin;
  private final String label;
  private final MapPoint3 anchor;
  private final String title;
  private final int zoomLevel;
  private final Marker.Icon[] icons;
  private final Marker.Icon extra;
  private final int classId;
  private final int sortKey;
  private final int flags;
  /**
   * -1 means the value has not been set yet.
   */
  private float labelScale = -1.0F;
  private float labelAlpha = -1.0F;
  
  public StyledTile(int tileKey, TileOrigin origin, MapPoint3 anchor, DataSource dataSource, GeometryElement[] features, LabelSource primaryLines, LabelSource secondaryLines, Marker.Icon[] icons, String name, Style style, int sortKey, String description, int classId, int priority, int zoomLevel, int flags, String label, String title, Marker.Icon extra, int[] indices)
  {
    this.tileKey = tileKey;
    this.dataSource = dataSource;
    this.features = features;
    this.primaryLines = primaryLines;
    this.secondaryLines = secondaryLines;
    this.icons = icons;
    this.name = name;
    this.style = style;
    this.sortKey = sortKey;
    this.description = description;
    this.classId = classId;
    this.priority = priority;
    // -1 means no zoom level given
    this.zoomLevel = zoomLevel == -1 ? 30 : zoomLevel;
    this.flags = flags;
    this.label = label;
    this.title = title;
    this.extra = extra;
    this.indices = indices;
    this.origin = origin;
    this.anchor = anchor;
  }
  
  public static StyledTile read(DataInput input, TileHeader header, TileInfo tileInfo)
    throws IOException
  {
    // Throws IOException when the feature count is zero or negative. At least one feature is
    // required, because the anchor is taken from features[0].
    int featureCount = Varints.readVarint(input);
    if (featureCount <= 0) {
      throw new IOException("Invalid feature count: " + featureCount);
    }
    List<GeometryElement> featureList = new ArrayList<GeometryElement>();
    // Every geometry element is decoded relative to the header's single origin.
    TileOrigin origin = header.getOrigin();
    for (int i = 0; i < featureCount; i++) {
      featureList.add(GeometryElement.read(input, origin));
    }
    GeometryElement[] features = featureList.toArray(new GeometryElement[featureList.size()]);
    MapPoint3 anchor = features[0].getAnchor();
    // The layout set must be read before both label sources, which take it as an argument. It
    // later supplies the style, sort key and description.
    LayoutSet layoutSet = LayoutSet.read(input, header);
    LabelSource primaryLines = LabelSource.read(input, header, layoutSet);
    LabelSource secondaryLines = LabelSource.read(input, header, layoutSet);
    int iconCount = Varints.readVarint(input);
    if (iconCount < 0) {
      throw new IOException("Invalid icon count: " + iconCount);
    }
    List<Marker.Icon> iconList = new ArrayList<Marker.Icon>();
    for (int i = 0; i < iconCount; i++) {
      iconList.add(Marker.Icon.read(input));
    }
    Marker.Icon[] icons = iconList.toArray(new Marker.Icon[iconList.size()]);
    // These three bytes are signed, so values above 127 become negative; a zoom byte of 0xFF reads
    // as -1 and becomes 30 in the constructor.
    byte classId = input.readByte();
    byte priority = input.readByte();
    byte zoomLevel = input.readByte();
    int flags = input.readInt();
    // Bit 1 selects DataSource.read; bit 2 selects readAlternate only when bit 1 is clear. With
    // neither bit set, dataSource is null and getSourceKey returns an empty string.
    DataSource dataSource = BitFlags.isSet(1, flags) ? DataSource.read(input)
        : BitFlags.isSet(2, flags) ? DataSource.readAlternate(input) : null;
    // The name is interned, so equal names share one instance.
    String name = BitFlags.isSet(32, flags) ? StringPool.pool(input.readUTF()).intern() : null;
    String label = BitFlags.isSet(64, flags) ? input.readUTF() : null;
    String title;
    if (BitFlags.isSet(128, flags))
    {
      title = input.readUTF();
    }
    else
    {
      // No explicit title: join the primary and secondary text with a newline
      String primaryText = primaryLines.getText();
      String secondaryText = secondaryLines.getText();
      // For example, primary "Main St" and secondary "Exit 4" give "Main St\nExit 4". If either
      // text is empty, no newline is added.
      String prefix = String.valueOf((primaryText.length() > 0) && (secondaryText.length() > 0) ? primaryText + "\n" : primaryText);
      String suffix = String.valueOf(secondaryText);
      title = suffix.length() != 0 ? prefix.concat(suffix) : new String(prefix);
    }
    // The extra icon is read only for tile type 11 with bit 512 set. Otherwise Marker.Icon.DEFAULT
    // is used and nothing is consumed.
    Marker.Icon extra = header.getTileType() == 11
        ? (BitFlags.isSet(512, flags) ? Marker.Icon.read(input) : Marker.Icon.DEFAULT)
        : Marker.Icon.DEFAULT;
    int indexCount = Varints.readVarint(input);
    if (indexCount < 0) {
      throw new IOException("Invalid index count: " + indexCount);
    }
    int[] indices = readIndices(input, indexCount);
    return new StyledTile(tileInfo.getTileKey(), origin, anchor, dataSource, features, primaryLines, secondaryLines, icons, name, layoutSet.getStyle(), layoutSet.getSortKey(), layoutSet.getDescription(), classId, priority, zoomLevel, flags, label, title, extra, indices);
  }
  
  private static int[] readIndices(DataInput input, int count)
    throws IOException
  {
    // Starts with at most 16 slots and doubles the array, never beyond count, so a large count
    // read from the stream is not allocated all at once. For example, count 40 grows 16 → 32 → 40,
    // and count 0 yields an empty array.
    int[] values = new int[Math.min(count, 16)];
    for (int i = 0; i < count; i++)
    {
      if (i == values.length) {
        values = Arrays.copyOf(values, (int)Math.min((long)count, (long)values.length * 2L));
      }
      values[i] = Varints.readVarint(input);
    }
    return values;
  }
  
  public TileOrigin getOrigin()
  {
    return origin;
  }
  
  public MapPoint3 getAnchor()
  {
    return anchor;
  }
  
  public String getTitle()
  {
    return title;
  }
  
  @Override
  public Style getStyle()
  {
    return style;
  }
  
  public String getSourceKey()
  {
    // Returns an empty string unless the source is a TaggedDataSource; in that case its key is
    // wrapped in a ProtoRequest and encoded.
    DataSource source = dataSource;
    if (source == null) {
      return "";
    }
    if (!(source instanceof DataSource.TaggedDataSource)) {
      return "";
    }
    DataSource.TaggedDataSource taggedSource = (DataSource.TaggedDataSource)source;
    return Encoder.encode((ProtoMessage.ProtoRequest)ProtoMessage.ProtoRequest.newBuilder().setKey(taggedSource.getKey()).build());
  }
  
  public int getPriority()
  {
    return priority;
  }
  
  @Override
  public int getClassId()
  {
    return classId;
  }
  
  public int getZoomLevel()
  {
    return zoomLevel;
  }
  
  public float getLabelScale()
  {
    return labelScale;
  }
  
  @Override
  public DataSource getDataSource()
  {
    return dataSource;
  }
  
  @Override
  public int[] getIndices()
  {
    return indices;
  }
  
  @Override
  public int getTileType()
  {
    // Returns 7 whatever the header tile type was that read checked.
    return 7;
  }
  
  @Override
  public int estimateSize()
  {
    // A rough estimate: a fixed 120 base, plus the title and name sizes, each feature's own
    // estimate, one Marker.estimateSize per icon, and BitFlags.sizeOf for the remaining reference
    // fields.
    int size = 120;
    if (title != null) {
      size = 120 + BitFlags.sizeOf(title);
    }
    if (name != null) {
      size += BitFlags.sizeOf(name);
    }
    int featureSize = 0;
    if (features != null) {
      for (GeometryElement feature : features) {
        featureSize += feature.estimateSize();
      }
    }
    int iconSize = 0;
    if (icons != null) {
      for (int i = 0; i < icons.length; i++) {
        iconSize += Marker.estimateSize();
      }
    }
    int total = featureSize + iconSize;
    total = BitFlags.sizeOf(primaryLines) + total;
    total = BitFlags.sizeOf(secondaryLines) + total;
    total = BitFlags.sizeOf(dataSource) + total;
    total = BitFlags.sizeOf(style) + total;
    total = BitFlags.sizeOf(description) + total;
    return BitFlags.sizeOf(label) + total + size;
  }
  
  public int getFlags()
  {
    return flags;
  }
  
  public float getLabelAlpha()
  {
    return labelAlpha;
  }
  
  public GeometryElement[] getFeatures()
  {
    return features;
  }
  
  public LabelSource getPrimaryLines()
  {
    return primaryLines;
  }
  
  public LabelSource getSecondaryLines()
  {
    return secondaryLines;
  }
  
  public Marker.Icon[] getIcons()
  {
    return icons;
  }
  
  public void setLabelAlpha(float alpha)
  {
    labelAlpha = alpha;
  }
  
  public void setLabelScale(float scale)
  {
    labelScale = scale;
  }
  
  public boolean hasFlag()
  {
    // Tests bit 16 of the flags read from the stream.
    return BitFlags.isSet(16, flags);
  }
  
  public boolean hasExternalRefs()
  {
    // Returns true at the first segment in either label source that is external or has a style
    // reporting external refs. Null sources and null segment styles are skipped.
    if (primaryLines != null) {
      for (int i = 0; i < primaryLines.size(); i++)
      {
        LabelSource.LineSegment segment = primaryLines.get(i);
        if (segment.isExternal()) {
          return true;
        }
        Style segmentStyle = segment.getStyle();
        if ((segmentStyle != null) && (segmentStyle.hasExternalRefs())) {
          return true;
        }
      }
    }
    if (secondaryLines != null) {
      for (int i = 0; i < secondaryLines.size(); i++)
      {
        LabelSource.LineSegment segment = secondaryLines.get(i);
        if (segment.isExternal()) {
          return true;
        }
        Style segmentStyle = segment.getStyle();
        if ((segmentStyle != null) && (segmentStyle.hasExternalRefs())) {
          return true;
        }
      }
    }
    return false;
  }
}
