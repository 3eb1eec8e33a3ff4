/*
 * Computes a minimum enclosing circle by recursion. findCircle walks the points, and whenever one
 * lies outside the current circle it pins that point to the boundary and recomputes the circle for
 * the earlier points. Circle2 builds each candidate circle from zero, one, two or three boundary
 * points, and Point2 supplies copying and Euclidean distance. Point2 and Circle2 are inner
 * classes, so creating either needs an EnclosingCircle instance.
 */
package app.map.cluster2;

public class EnclosingCircle
{

  /**
   * Finds the smallest circle that contains the first r points of p, with the
   * n points already placed in b lying on its boundary.
   */

  public final Circle2 findCircle(int r, Point2[] p, int n, Point2[] b)
  {
    Circle2 c = new Circle2();

    if (n == 1)
    {
      c = new Circle2(b[0]);
    }
    else if (n == 2)
    {
      c = new Circle2(b[0], b[1]);
    }
    else if (n == 3)
    {
      return new Circle2(b[0], b[1], b[2]);
    }

    // A point outside the current circle must lie on the boundary of the circle for points 0..i.
    // So a copy is stored at b[n], and the circle is rebuilt from the first i points with one more
    // fixed boundary point. Since n returns at 3 before reaching this loop, b needs room for three
    // entries.
    for (int i = 0; i < r; i++)
    {
      if (c.center.distanceTo(p[i]) > c.radius)
      {
        b[n] = new Point2(p[i]);
        c = findCircle(i, p, n + 1, b);
      }
    }

    return c;
  }

  public class Point2
  {
    public double x, y;

    public Point2(Point2 p)
    {
      x = p.x;
      y = p.y;
    }

    public Point2(double x, double y)
    {
      this.x = x;
      this.y = y;
    }

    public double distanceTo(Point2 p)
    {
      double x2 = x - p.x;
      x2 *= x2;
      double y2 = y - p.y;
      y2 *= y2;
      return Math.sqrt(y2 + x2);
    }

    @Override
    public String toString()
    {
      StringBuilder sb = new StringBuilder("point = (");
      sb.append(x);
      sb.append(",");
      sb.append(y);
      sb.append(")");
      return sb.toString();
    }
  }

  public class Circle2
  {

    public double radius;
    public Point2 center;

    public Circle2()
    {
      this.center = new Point2(0.0, 0.0);
      this.radius = 0.0;
    }

    public Circle2(Point2 a)
    {
      this.center = new Point2(a);
      this.radius = 0.0;
    }

    public Circle2(Point2 a, Point2 b)
    {
      // Two boundary points give the circle that has their segment as its diameter: a=(0,0) and
      // b=(4,0) yield center (2,0) and radius 2.
      this.center = new Point2((a.x + b.x) / 2.0, (a.y + b.y) / 2.0);
      this.radius = a.distanceTo(center);
    }

    public Circle2(Point2 a, Point2 b, Point2 c)
    {
      try
      {
        double dab = a.y - b.y;
        double dbc = b.y - c.y;
        double dca = c.y - a.y;

        // x of the circumcenter
        double x = (b.x * b.x * dca + (((a.y - c.y) * dab + a.x * a.x) * dbc + c.x * c.x * dab))
            / ((dca * b.x + (dbc * a.x + dab * c.x)) * 2.0);

        // y of the circumcenter
        double y = ((a.x * a.x + a.y * a.y) * (c.x - b.x) + (b.x * b.x + b.y * b.y) * (a.x - c.x)
            + (c.x * c.x + c.y * c.y) * (b.x - a.x)) / ((dca * b.x + (dbc * a.x + dab * c.x)) * 2.0);
        this.center = new Point2(x, y);
        this.radius = this.center.distanceTo(a);
      }
      catch (Exception e)
      {
      }
    }

    @Override
    public String toString()
    {
      StringBuilder sb = new StringBuilder("Center = (");
      sb.append(this.center.x);
      sb.append(", ");
      sb.append(this.center.y);
      sb.append("); Radius = ");
      sb.append(this.radius);
      return sb.toString();
    }
  }

}
