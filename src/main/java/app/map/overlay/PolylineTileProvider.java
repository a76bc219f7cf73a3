/*
 * Renders stored polylines and polygons into 256-pixel map tiles on demand. getTile projects every
 * vertex with a MercatorProjection sized to the zoom level and shifts it by the tile's pixel
 * origin. It strokes polylines and fills polygons in each shape's own colour, then returns the
 * bitmap as a PNG Tile. The add and clear methods change the two lists that getTile reads, and
 * both Paint objects are reused across calls.
 */
package app.map.overlay;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;

import app.map.geometry.Point;
import app.map.model.Polygon;
import app.map.model.Polyline;
import app.map.projection.MercatorProjection;
import app.map.tiles.TileProvider;

import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Tile;

import java.io.ByteArrayOutputStream;
import java.util.ArrayList;
import java.util.List;

public class PolylineTileProvider implements TileProvider {

  private List<Polyline> polylines = new ArrayList<>();
  private List<Polygon> polygons = new ArrayList<>();
  /**
   * Reused by every getTile call, which resets the stroke width and sets each shape's colour
   * before drawing it.
   */
  private Paint strokePaint, fillPaint;

  public PolylineTileProvider() {
    strokePaint = new Paint();
    strokePaint.setColor(Color.GREEN);
    strokePaint.setStyle(Paint.Style.STROKE);
    strokePaint.setAntiAlias(true);
    fillPaint = new Paint();
    fillPaint.setColor(Color.GREEN);
    fillPaint.setStyle(Paint.Style.FILL);
    fillPaint.setAntiAlias(true);
  }

  @Override
  public Tile getTile(int x, int y, int z) {
    // World width in pixels at zoom z is 256·2^z, for example 1024 at zoom 2, so projected points
    // come out in global pixel coordinates.
    MercatorProjection pp = new MercatorProjection(256 * Math.pow(2, z));
    Bitmap map = Bitmap.createBitmap(256, 256, Bitmap.Config.ARGB_8888);
    Canvas canvas = new Canvas(map);
    // Negated pixel origin of this tile, for example -768 at x = 3, which turns global pixels into
    // tile-local ones so each tile draws only its own 256-pixel slice.
    double ptx = (x * 256) * -1;
    double pty = (y * 256) * -1;
    // Above zoom 17 strokes are 3 pixels wide; otherwise width 0, which Android draws as a
    // one-pixel hairline.
    if (z > 17) {
      strokePaint.setStrokeWidth(3);
    } else {
      strokePaint.setStrokeWidth(0);
    }
    for (Polyline p : polylines) {
      List<LatLng> points = p.getPoints();
      Path path = new Path();
      path.reset();
      // Each polyline needs at least one point, since the first point is read unconditionally.
      Point startPoint = pp.toPoint(points.get(0));
      path.moveTo((float)(startPoint.x+ptx), (float)(startPoint.y+pty));
      for (int i = 1; i < points.size(); i++) {
        Point delta = pp.toPoint(points.get(i));
        path.lineTo((float)(delta.x+ptx), (float)(delta.y+pty));
      }
      strokePaint.setColor(p.getColor());
      canvas.drawPath(path, strokePaint);
    }
    // Polygons are drawn after polylines, so fills cover any lines beneath them.
    for (Polygon p : polygons) {
      List<LatLng> points = p.getPoints();
      Path path = new Path();
      path.reset();
      Point startPoint = pp.toPoint(points.get(0));
      path.moveTo((float)(startPoint.x+ptx), (float)(startPoint.y+pty));
      for (int i = 1; i < points.size(); i++) {
        Point delta = pp.toPoint(points.get(i));
        path.lineTo((float)(delta.x+ptx), (float)(delta.y+pty));
      }
      fillPaint.setColor(p.getColor());
      canvas.drawPath(path, fillPaint);
    }
    ByteArrayOutputStream stream = new ByteArrayOutputStream();
    // PNG ignores the quality value and keeps the alpha channel, so areas with no shape stay
    // transparent in the ARGB_8888 bitmap.
    map.compress(Bitmap.CompressFormat.PNG, 100, stream);
    byte[] byteArray = stream.toByteArray();
    Tile tile = new Tile(256, 256, byteArray);
    return tile;
  }

  public void addPolygon(Polygon polygon) {
    polygons.add(polygon);
  }

  public void addPolyline(Polyline polyline) {
    polylines.add(polyline);
  }

  public void clearPolygons() {
    polygons.clear();
  }

  public void clearPolylines() {
    polylines.clear();
  }

}
