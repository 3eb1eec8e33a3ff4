/*
 * Builds, once at class load, a fixed tree of b_2 instances. Each instance gets a chain of
 * three-argument a calls. The third argument is either a plain value (a boxed Long, a String,
 * null, a.a_4 or a.b) or another instance, which nests one instance under another. a_4 and c are
 * the only instances never passed as an argument here; both take d under number 1, and d in turn
 * takes most of the others, some several levels deep. Outside code can name only the public final
 * instances and reaches the private ones only through these chains.
 */
package com.google.android.m4b.maps.de;

import com.google.android.m4b.maps.ar.a;
import com.google.android.m4b.maps.ar.b_2;
import com.google.android.m4b.maps.cl.e_2;
import com.google.android.m4b.maps.cq.l;

/**
 * Declares no constructor or instance members; all of its state sits in static fields that the
 * static block fills in, and final rules out subclasses.
 */
public final class g_2 {
  /**
   * Root of the tree: the block gives it d under 1 with code 1051 and b under 2 with code 539, and
   * no chain in this file takes a_4 as a value.
   */
  public static final b_2 a_4 = new b_2();
  public static final b_2 b = new b_2();
  /**
   * Second root: its only entry is the very same d object that a_4 receives, under the same number
   * and code.
   */
  public static final b_2 c = new b_2();
  /**
   * Hub instance, passed to both roots and given most of the other instances as its own entries.
   */
  public static final b_2 d = new b_2();
  /**
   * Entry 4 of d; every value it receives is a.a_4 or a.b under code 536.
   */
  public static final b_2 e = new b_2();
  /**
   * Private and not final, yet nothing in this file reassigns it or any of the other private
   * fields; each is used only as the third argument of some chain below.
   */
  private static b_2 k = new b_2();
  /**
   * Entry 14 of d, holding one a.a_4 and one a.b value.
   */
  public static final b_2 f = new b_2();
  private static b_2 l_2 = new b_2();
  private static b_2 m = new b_2();
  private static b_2 n = new b_2();
  private static b_2 o = new b_2();
  private static b_2 p = new b_2();
  private static b_2 q = new b_2();
  private static b_2 r = new b_2();
  private static b_2 s = new b_2();
  private static b_2 t = new b_2();
  private static b_2 u = new b_2();
  /**
   * Entry 47 of d; its values are only strings or null, several of them web addresses.
   */
  public static final b_2 g = new b_2();
  private static b_2 v = new b_2();
  private static b_2 w = new b_2();
  private static b_2 x = new b_2();
  /**
   * Entry 5 of d; like g it takes only strings or null under code 548.
   */
  public static final b_2 h = new b_2();
  private static b_2 y = new b_2();
  private static b_2 z = new b_2();
  private static b_2 A = new b_2();
  private static b_2 B = new b_2();
  private static b_2 C = new b_2();
  private static b_2 D = new b_2();
  /**
   * Entry 8 of d, mostly numeric values with code 533.
   */
  public static final b_2 i = new b_2();
  private static b_2 E = new b_2();
  /**
   * Entry 10 of d, mixing numbers, a.a_4/a.b flags and two equal strings.
   */
  public static final b_2 j = new b_2();
  private static b_2 F = new b_2();
  private static b_2 G = new b_2();
  private static b_2 H = new b_2();
  private static b_2 I = new b_2();
  private static b_2 J = new b_2();
  private static b_2 K = new b_2();
  private static b_2 L = new b_2();
  private static b_2 M = new b_2();
  private static b_2 N = new b_2();
  private static b_2 O = new b_2();
  private static b_2 P = new b_2();
  private static b_2 Q = new b_2();
  private static b_2 R = new b_2();
  private static b_2 S = new b_2();
  private static b_2 T = new b_2();
  private static b_2 U = new b_2();
  private static b_2 V = new b_2();
  private static b_2 W = new b_2();
  private static b_2 X = new b_2();
  private static b_2 Y = new b_2();
  private static b_2 Z = new b_2();
  private static b_2 aa = new b_2();
  private static b_2 ab = new b_2();
  private static b_2 ac = new b_2();
  private static b_2 ad = new b_2();
  private static b_2 ae = new b_2();
  private static b_2 af = new b_2();
  private static b_2 ag = new b_2();
  private static b_2 ah = new b_2();
  private static b_2 ai = new b_2();
  private static b_2 aj = new b_2();
  private static b_2 ak = new b_2();
  private static b_2 al = new b_2();
  private static b_2 am = new b_2();
  private static b_2 an = new b_2();
  private static b_2 ao = new b_2();
  private static b_2 ap = new b_2();
  private static b_2 aq = new b_2();
  private static b_2 ar = new b_2();
  private static b_2 as = new b_2();
  private static b_2 at = new b_2();
  private static b_2 au = new b_2();
  private static b_2 av = new b_2();
  private static b_2 aw = new b_2();
  private static b_2 ax = new b_2();
  private static b_2 ay = new b_2();
  private static b_2 az = new b_2();
  private static b_2 aA = new b_2();
  private static b_2 aB = new b_2();

  // Links the nested message types together and registers their default values.
  static {
    // Java runs every field initializer above in textual order before this block, so each instance
    // named here already exists, even one whose own calls come later. Each a call returns
    // something the next a can be called on, which lets one statement set up a whole instance.
    a_4.a(1051, 1, d).a(539, 2, b);
    // Entries 1 to 3 pass null; entry 4 passes an instance owned by e_2, so the tree also links to
    // objects this class does not build.
    b.a(536, 1, null).a(536, 2, null).a(536, 3, null)
        .a(539, 4, e_2.a);
    // Passes the same d as a_4 does, so both roots point to one shared object, not to two copies
    // made here.
    c.a(1051, 1, d);
    // Numbers run from 1 to 57, but 12 and 19 are never given, and call order is not numeric order
    // (30 comes before 29, 54 after 53). Only entries 1 and 2 are plain values; every other entry
    // is an instance under code 539, and entry 39 comes from e_2 instead of this class.
    d.a(542, 1, Long.valueOf(0L)).a(534, 2, null)
        .a(539, 3, m).a(539, 4, e)
        .a(539, 5, h).a(539, 6, y).a(539, 7, A)
        .a(539, 8, i).a(539, 9, E).a(539, 10, j)
        .a(539, 11, F).a(539, 13, k).a(539, 14, f)
        .a(539, 15, l_2).a(539, 16, G)
        .a(539, 17, H).a(539, 18, J).a(539, 20, K).a(539, 21, L)
        .a(539, 22, M).a(539, 23, P).a(539, 24, Q)
        .a(539, 25, R).a(539, 26, S).a(539, 27, T).a(539, 28, V)
        .a(539, 29, Y).a(539, 30, X).a(539, 31, ab)
        .a(539, 32, ad).a(539, 33, ae).a(539, 34, af).a(539, 35, ag).a(539, 36, ah)
        .a(539, 37, ai)
        .a(539, 38, aj).a(539, 39, e_2.b).a(539, 40, al).a(539, 41, am)
        .a(539, 42, an).a(539, 43, ao).a(539, 44, ap).a(539, 45, aq).a(539, 46, ar)
        .a(539, 47, g).a(539, 48, v)
        .a(539, 49, w).a(539, 50, av).a(539, 51, aw).a(539, 52, ay).a(539, 53, az)
        .a(539, 54, N).a(539, 55, aA)
        .a(539, 56, U).a(539, 57, aB);
    // Every value is a.a_4 or a.b under code 536. The order is not sorted (25 sits between 9 and
    // 10, 23 before 19), and 31, 50, 52 and 53 are absent.
    e.a(536, 1, a.b).a(536, 2, a.b)
        .a(536, 3, a.b).a(536, 4, a.b).a(536, 5, a.b)
        .a(536, 6, a.b).a(536, 7, a.b).a(536, 8, a.b)
        .a(536, 9, a.b).a(536, 25, a.b).a(536, 10, a.b)
        .a(536, 11, a.b).a(536, 12, a.b).a(536, 13, a.b)
        .a(536, 14, a.b).a(536, 15, a.b).a(536, 16, a.b)
        .a(536, 17, a.b).a(536, 18, a.b)
        .a(536, 23, a.b).a(536, 19, a.b)
        .a(536, 20, a.a_4).a(536, 21, a.a_4)
        .a(536, 22, a.b).a(536, 24, a.b)
        .a(536, 26, a.a_4).a(536, 27, a.b)
        .a(536, 28, a.a_4).a(536, 29, a.b)
        .a(536, 30, a.a_4).a(536, 32, a.b)
        .a(536, 33, a.a_4).a(536, 34, a.b)
        .a(536, 35, a.a_4).a(536, 42, a.a_4)
        .a(536, 36, a.a_4).a(536, 37, a.b)
        .a(536, 38, a.a_4).a(536, 39, a.b)
        .a(536, 40, a.a_4).a(536, 41, a.a_4)
        .a(536, 43, a.a_4).a(536, 44, a.a_4)
        .a(536, 45, a.a_4).a(536, 46, a.a_4)
        .a(536, 47, a.a_4).a(536, 48, a.a_4)
        .a(536, 49, a.a_4).a(536, 51, a.b)
        .a(536, 54, a.a_4).a(536, 55, a.a_4)
        .a(536, 57, a.a_4).a(536, 56, a.b)
        .a(536, 58, a.a_4).a(536, 59, a.a_4)
        .a(536, 60, a.a_4).a(536, 61, a.a_4)
        .a(536, 62, a.b).a(536, 63, a.a_4)
        .a(536, 64, a.a_4).a(536, 65, a.a_4)
        .a(536, 66, a.a_4);
    // Mixes codes within one chain: two 536 flags around a 542 entry holding 0.
    k.a(536, 1, a.a_4).a(542, 2, Long.valueOf(0L))
        .a(536, 3, a.a_4);
    f.a(536, 1, a.a_4).a(536, 2, a.b);
    // Has a single entry, a.b under number 1.
    l_2.a(536, 1, a.b);
    // Holds the longest list of numbers, mostly code 533 with boxed Longs. Codes 535, 530 and 542
    // appear too. It nests r at 29 (539), s at 52 (1051), n at 61 and p at 62. Entry 57 holds -1,
    // the only negative value in this file, and number 39 is never given.
    m.a(533, 1, Long.valueOf(70L)).a(535, 2, Long.valueOf(650000L)).a(533, 3, Long.valueOf(10L))
        .a(533, 4, Long.valueOf(120L)).a(533, 5, Long.valueOf(128L)).a(533, 49, Long.valueOf(128L))
        .a(533, 6, Long.valueOf(5L))
        .a(533, 7, Long.valueOf(10L)).a(535, 8, Long.valueOf(1000000L)).a(530, 47, Long.valueOf(1101004800L))
        .a(530, 48, Long.valueOf(1084227584L)).a(535, 45, Long.valueOf(1000000L))
        .a(533, 9, Long.valueOf(200L)).a(533, 10, Long.valueOf(2000L))
        .a(542, 59, Long.valueOf(0L)).a(542, 51, Long.valueOf(2L)).a(542, 53, Long.valueOf(2L))
        .a(533, 11, Long.valueOf(10000L))
        .a(533, 12, Long.valueOf(1000L)).a(533, 13, Long.valueOf(5L)).a(533, 14, Long.valueOf(96L))
        .a(533, 27, Long.valueOf(100L))
        .a(533, 55, Long.valueOf(48L)).a(535, 15, Long.valueOf(2000000L)).a(533, 16, Long.valueOf(300L))
        .a(533, 17, Long.valueOf(900L))
        .a(533, 18, Long.valueOf(50L)).a(535, 19, Long.valueOf(10000L)).a(533, 20, Long.valueOf(400L))
        .a(533, 21, Long.valueOf(3L))
        .a(533, 22, Long.valueOf(1000L)).a(533, 23, Long.valueOf(5000L)).a(533, 24, Long.valueOf(64L))
        .a(536, 25, a.b)
        .a(533, 26, Long.valueOf(3L)).a(533, 28, Long.valueOf(0L)).a(533, 30, Long.valueOf(50L))
        .a(539, 29, r)
        .a(536, 31, a.a_4).a(533, 32, Long.valueOf(35L)).a(536, 33, a.a_4)
        .a(536, 34, a.a_4).a(536, 35, a.a_4).a(533, 36, Long.valueOf(60L)).a(533, 37, Long.valueOf(120L))
        .a(533, 38, Long.valueOf(600L)).a(533, 46, Long.valueOf(240L)).a(533, 40, Long.valueOf(30L))
        .a(533, 41, Long.valueOf(20L))
        .a(533, 42, Long.valueOf(14400L)).a(533, 43, Long.valueOf(70L)).a(533, 44, Long.valueOf(900L))
        .a(533, 50, Long.valueOf(3600L))
        .a(1051, 52, s).a(536, 54, a.a_4).a(536, 56, a.a_4).a(533, 57, Long.valueOf(-1L))
        .a(533, 58, Long.valueOf(0L)).a(536, 60, a.a_4).a(539, 61, n).a(539, 62, p).a(536, 63, a.a_4);
    // Nests o under 2 with code 1051, so o sits three levels below d.
    n.a(536, 1, a.a_4).a(1051, 2, o);
    // Entries 2 to 4 use code 533 with null, so the same code carries either a Long (as in m) or
    // null.
    o.a(542, 1, Long.valueOf(0L)).a(533, 2, null).a(533, 3, null).a(533, 4, null);
    // Two numbers, then q nested under 3 with code 1051.
    p.a(533, 1, Long.valueOf(4000L)).a(533, 2, Long.valueOf(2000L)).a(1051, 3, q);
    q.a(533, 1, null).a(533, 2, null);
    // Thirteen 533 entries in plain numeric order 1 to 13, all non-null; entry 8 is 0.
    r.a(533, 1, Long.valueOf(1000L)).a(533, 2, Long.valueOf(1500L)).a(533, 3, Long.valueOf(5000L))
        .a(533, 4, Long.valueOf(35L)).a(533, 5, Long.valueOf(15L)).a(533, 6, Long.valueOf(50L))
        .a(533, 7, Long.valueOf(20L)).a(533, 8, Long.valueOf(0L))
        .a(533, 9, Long.valueOf(1000L)).a(533, 10, Long.valueOf(300L)).a(533, 11, Long.valueOf(50L))
        .a(533, 12, Long.valueOf(42L))
        .a(533, 13, Long.valueOf(3000L));
    // Nests t and u under code 539; every value in t and u below is null.
    s.a(539, 1, t).a(539, 2, u);
    t.a(542, 1, null).a(536, 2, null).a(536, 3, null).a(542, 4, null);
    u.a(530, 1, null).a(530, 2, null);
    // Entries 1 to 6 hold fixed strings; 7 and 8 pass null under the same code 548.
    g.a(548, 1, "gmm.iv").a(548, 2, "https://www.google.com/maps/photometa/v1")
        .a(548, 3, "https://www.google.com/maps/photometa/si/v1")
        .a(548, 4, "https://www.google.com/maps/photometa/ac/v1")
        .a(548, 5, "https://geo0.ggpht.com/cbk").a(548, 6, "https://lh5.ggpht.com/")
        .a(548, 7, null).a(548, 8, null);
    // Four null flags, then one number, 3.
    v.a(536, 1, null).a(536, 2, null).a(536, 3, null).a(536, 4, null)
        .a(533, 5, Long.valueOf(3L));
    // Nests x, whose entries below are 0 and two null strings.
    w.a(536, 1, null).a(539, 2, x);
    x.a(542, 1, Long.valueOf(0L)).a(548, 2, null).a(548, 3, null);
    // Only entries 3 and 4 carry strings; the rest pass null.
    h.a(548, 1, null).a(548, 2, null).a(548, 3, "https://geo0.ggpht.com/cbk")
        .a(548, 4, "https://kh.google.com/rt/earth").a(548, 5, null).a(548, 6, null).a(548, 7, null);
    // Nests z, which holds two strings and one 535 number.
    y.a(1051, 1, z).a(548, 2, null);
    z.a(548, 1, "en_US").a(548, 2, "American English").a(535, 3, Long.valueOf(500000L));
    // Starts a nesting path A to B to D to C, four instances deep under d.
    A.a(1051, 1, B).a(536, 2, null);
    // Code 1045 appears here with null only, as it does everywhere else in this file.
    B.a(533, 1, Long.valueOf(1L)).a(533, 5, Long.valueOf(0L)).a(1045, 2, null)
        .a(533, 3, Long.valueOf(22L)).a(1051, 4, D);
    // Code 277 is used only in C and D, always with null.
    C.a(277, 1, null).a(533, 2, null);
    D.a(277, 2, null).a(277, 3, null).a(277, 4, null).a(1045, 1, null)
        .a(1051, 5, C);
    // Entry 8 uses code 531 with 0; entries 1 to 7 are 533 numbers.
    i.a(533, 1, Long.valueOf(2000L)).a(533, 2, Long.valueOf(2000L)).a(533, 3, Long.valueOf(720L))
        .a(533, 4, Long.valueOf(15L))
        .a(533, 5, Long.valueOf(15L)).a(533, 6, Long.valueOf(14L)).a(533, 7, Long.valueOf(10000L))
        .a(531, 8, Long.valueOf(0L))
        .a(536, 9, a.b);
    // Most entries use code 530 with large Long values passed as written. Several values repeat: 4
    // and 5 are equal, 7 and 8 are equal, and 10, 22 and 27 share one value.
    E.a(533, 1, Long.valueOf(20L)).a(533, 2, Long.valueOf(15L)).a(533, 3, Long.valueOf(1000L))
        .a(530, 4, Long.valueOf(1101004800L)).a(530, 5, Long.valueOf(1101004800L))
        .a(530, 6, Long.valueOf(1084227584L))
        .a(530, 7, Long.valueOf(1120403456L)).a(530, 8, Long.valueOf(1120403456L))
        .a(530, 9, Long.valueOf(1073741824L))
        .a(530, 10, Long.valueOf(1106247680L)).a(530, 11, Long.valueOf(1073741824L))
        .a(530, 12, Long.valueOf(1140457472L))
        .a(530, 13, Long.valueOf(1157234688L)).a(533, 14, Long.valueOf(5000L))
        .a(533, 15, Long.valueOf(10000L)).a(533, 16, Long.valueOf(60000L))
        .a(533, 17, Long.valueOf(7200L)).a(533, 18, Long.valueOf(30000L)).a(533, 19, Long.valueOf(1000L))
        .a(533, 20, Long.valueOf(180000L)).a(533, 21, Long.valueOf(15L))
        .a(530, 22, Long.valueOf(1106247680L))
        .a(530, 23, Long.valueOf(1082130432L)).a(530, 24, Long.valueOf(1119879168L))
        .a(533, 25, Long.valueOf(60000L))
        .a(530, 26, Long.valueOf(1056964608L)).a(530, 27, Long.valueOf(1106247680L))
        .a(530, 28, Long.valueOf(1148846080L));
    // Entries 16 and 17 receive identical strings.
    j.a(533, 1, Long.valueOf(30L)).a(536, 2, a.b).a(533, 3, Long.valueOf(14L))
        .a(533, 4, Long.valueOf(10080L)).a(536, 5, a.a_4).a(533, 6, Long.valueOf(0L))
        .a(533, 7, Long.valueOf(0L))
        .a(536, 8, a.b).a(536, 9, a.a_4).a(536, 10, a.a_4).a(533, 11, Long.valueOf(120L))
        .a(533, 12, Long.valueOf(10080L)).a(542, 13, Long.valueOf(0L))
        .a(536, 14, a.a_4).a(536, 15, a.a_4).a(548, 16, "https://www.google.com/maps/vt/")
        .a(548, 17, "https://www.google.com/maps/vt/").a(536, 18, a.b).a(536, 19, a.a_4)
        .a(536, 20, a.b);
    // Entries 4 and 6 use code 531, and the string entries 5 and 7 are null.
    F.a(533, 1, Long.valueOf(2000L)).a(533, 2, Long.valueOf(14400000L)).a(533, 3, Long.valueOf(11L))
        .a(531, 4, Long.valueOf(40225L)).a(548, 5, null).a(531, 6, Long.valueOf(16090L)).a(548, 7, null)
        .a(536, 8, a.b).a(536, 9, a.a_4);
    // Entry 7 is the file's only code 529, and its value is the only one too large for an int.
    G.a(536, 1, a.b).a(531, 2, Long.valueOf(480000L)).a(531, 3, Long.valueOf(900000L))
        .a(531, 4, Long.valueOf(12000L)).a(531, 5, Long.valueOf(140000L)).a(531, 6, Long.valueOf(30000L))
        .a(529, 7, Long.valueOf(4627730092099895296L)).a(533, 8, Long.valueOf(2L)).a(533, 9, Long.valueOf(8L));
    H.a(1051, 1, I);
    I.a(548, 1, null).a(548, 2, null).a(548, 3, null).a(548, 4, null).a(548, 5, null)
        .a(548, 6, null);
    // Entry 8 passes null under 536 while the other 536 entries pass a.a_4 or a.b.
    J.a(533, 1, Long.valueOf(10L)).a(533, 2, Long.valueOf(0L)).a(536, 3, a.a_4)
        .a(533, 4, Long.valueOf(20160L)).a(533, 5, Long.valueOf(10L)).a(536, 6, a.a_4).a(536, 7, a.a_4)
        .a(536, 8, null).a(536, 9, a.b).a(1045, 10, null).a(542, 11, Long.valueOf(1L));
    K.a(548, 1, null).a(533, 2, Long.valueOf(1000L));
    L.a(548, 1, null).a(533, 2, Long.valueOf(259200L));
    M.a(530, 1, Long.valueOf(0L)).a(533, 2, Long.valueOf(20L));
    // Entry 8 is given first; entry 6 nests O, and entry 9 uses code 1060 with null.
    N.a(536, 8, null).a(536, 1, null).a(533, 2, null)
        .a(533, 3, null).a(533, 4, null).a(536, 5, null)
        .a(1051, 6, O).a(533, 7, null).a(1060, 9, null);
    O.a(533, 1, null).a(548, 2, null);
    // Code 1060 appears only here, in N and in am, always with null.
    P.a(1060, 1, null);
    // Number 5 is never given; 1 to 8 are null and 9 to 15 hold fixed strings.
    Q.a(548, 1, null).a(548, 2, null)
        .a(548, 3, null).a(548, 4, null).a(548, 6, null)
        .a(548, 7, null).a(548, 8, null).a(548, 9, "https://support.google.com/gmm/?p=place_questions")
        .a(548, 10, "https://support.google.com/maps/?p=ios_send_to_phone").a(548, 11, "https://support.google.com/gmm/?p=android_home_sign_in")
        .a(548, 12, "https://history.google.com/history/settings").a(548, 13, "https://support.google.com/gmm/?p=android_home_web_history")
        .a(548, 14, "https://support.google.com/gmm/?p=android_home_set_home")
        .a(548, 15, "https://support.google.com/gmm/?p=questions_help");
    // Entry 8 is given before 7.
    R.a(548, 1, null).a(542, 2, Long.valueOf(0L)).a(536, 3, null).a(536, 4, null)
        .a(536, 5, a.b).a(536, 6, a.a_4)
        .a(536, 8, a.a_4).a(536, 7, a.a_4).a(533, 9, Long.valueOf(10L));
    S.a(542, 2, Long.valueOf(0L)).a(542, 3, Long.valueOf(0L));
    // Number 3 is skipped; four 542 entries hold 0.
    T.a(533, 1, Long.valueOf(120L)).a(536, 2, null)
        .a(542, 4, Long.valueOf(0L)).a(542, 5, Long.valueOf(0L)).a(542, 6, Long.valueOf(0L))
        .a(542, 7, Long.valueOf(0L));
    U.a(536, 1, a.a_4);
    // After entry 10 (code 542, value 4), numbers 11 to 23 are all a.a_4 flags.
    V.a(533, 1, Long.valueOf(4096L)).a(536, 2, a.a_4)
        .a(533, 3, Long.valueOf(25L)).a(536, 4, a.a_4).a(533, 5, Long.valueOf(1000L))
        .a(533, 6, Long.valueOf(3L)).a(536, 7, a.a_4).a(548, 8, null)
        .a(536, 9, a.a_4).a(542, 10, Long.valueOf(4L)).a(536, 11, a.a_4).a(536, 12, a.a_4)
        .a(536, 13, a.a_4).a(536, 14, a.a_4).a(536, 15, a.a_4).a(536, 16, a.a_4)
        .a(536, 17, a.a_4).a(536, 18, a.a_4).a(536, 19, a.a_4).a(536, 20, a.a_4)
        .a(536, 21, a.a_4).a(536, 22, a.a_4).a(536, 23, a.a_4);
    // Used only as X's entry 3; its 1054 entry is null.
    W.a(533, 1, null).a(1054, 2, null);
    X.a(533, 1, Long.valueOf(2592000L)).a(1054, 2, null).a(1051, 3, W);
    // Entries are given out of order (8 after 2, 17 and 13 before 10). Z is nested under 21 with
    // code 1051 and aa under 27 with code 539.
    Y.a(533, 1, Long.valueOf(172800L))
        .a(533, 2, Long.valueOf(86400L)).a(533, 8, Long.valueOf(21600L)).a(533, 3, Long.valueOf(30L))
        .a(533, 4, Long.valueOf(432000L)).a(533, 5, Long.valueOf(25L)).a(533, 6, Long.valueOf(2L))
        .a(533, 7, Long.valueOf(10000L)).a(533, 9, Long.valueOf(10000L)).a(533, 17, Long.valueOf(7000L))
        .a(533, 13, Long.valueOf(2000L)).a(533, 10, Long.valueOf(100L)).a(533, 11, Long.valueOf(60000L))
        .a(533, 12, Long.valueOf(500L)).a(533, 18, Long.valueOf(15000L)).a(536, 14, a.a_4)
        .a(530, 15, Long.valueOf(1065353216L)).a(530, 16, Long.valueOf(1094713344L)).a(536, 19, a.a_4)
        .a(542, 20, Long.valueOf(0L)).a(1051, 21, Z).a(533, 22, Long.valueOf(2500L))
        .a(533, 23, Long.valueOf(3L)).a(533, 24, Long.valueOf(15000L)).a(531, 25, Long.valueOf(117649L))
        .a(536, 26, a.a_4).a(539, 27, aa);
    Z.a(533, 1, null).a(533, 2, null);
    aa.a(542, 1, Long.valueOf(1L));
    ab.a(1051, 1, ac);
    // Entries 2 and 3 are instances owned by class l, linked the same way as this class's own.
    ac.a(533, 1, null).a(539, 2, l.a).a(539, 3, l.b);
    ad.a(536, 1, a.a_4);
    ae.a(536, 1, a.a_4).a(533, 2, Long.valueOf(300L))
        .a(536, 3, a.a_4);
    af.a(533, 1, Long.valueOf(500L));
    // Eleven entries: four 533 numbers, then flags and two 542 zeros.
    ag.a(533, 1, Long.valueOf(5000L)).a(533, 2, Long.valueOf(2000L)).a(533, 3, Long.valueOf(2000L))
        .a(533, 4, Long.valueOf(1000L)).a(536, 5, a.a_4).a(536, 6, a.a_4)
        .a(542, 7, Long.valueOf(0L)).a(542, 8, Long.valueOf(0L)).a(536, 9, a.a_4)
        .a(536, 10, a.b).a(536, 11, a.a_4);
    ah.a(533, 1, Long.valueOf(500L)).a(533, 2, Long.valueOf(50L)).a(533, 3, Long.valueOf(1L));
    ai.a(533, 1, Long.valueOf(180000L)).a(533, 2, Long.valueOf(10L)).a(533, 3, Long.valueOf(50L))
        .a(533, 4, Long.valueOf(10L)).a(536, 5, a.a_4).a(536, 6, a.b);
    // Nests ak under 1; in ak's chain below, 5 and 6 come before 3, and 4 is last.
    aj.a(1051, 1, ak).a(548, 2, null).a(533, 3, Long.valueOf(4000L));
    ak.a(548, 1, null).a(548, 2, null)
        .a(548, 5, null).a(548, 6, null).a(548, 3, null)
        .a(548, 7, null).a(548, 8, null).a(542, 4, Long.valueOf(0L));
    al.a(536, 1, a.b).a(542, 2, Long.valueOf(0L))
        .a(533, 3, Long.valueOf(0L)).a(533, 4, Long.valueOf(30L)).a(548, 5, null);
    // Entries 12 and 13 pass null under 1060.
    am.a(536, 1, a.a_4).a(533, 2, Long.valueOf(0L))
        .a(533, 3, Long.valueOf(0L)).a(536, 4, a.a_4).a(533, 5, Long.valueOf(0L))
        .a(533, 6, Long.valueOf(0L)).a(533, 7, Long.valueOf(180000L)).a(533, 8, Long.valueOf(500L))
        .a(533, 9, Long.valueOf(4L)).a(536, 10, a.a_4).a(536, 11, a.a_4).a(1060, 12, null).a(1060, 13, null);
    an.a(533, 1, Long.valueOf(10000L)).a(533, 2, Long.valueOf(30000L))
        .a(533, 3, Long.valueOf(30000L)).a(536, 4, a.a_4).a(533, 5, Long.valueOf(7200L));
    ao.a(536, 1, a.a_4);
    ap.a(533, 1, Long.valueOf(3L)).a(536, 2, a.a_4);
    aq.a(536, 1, a.b);
    // Entry 7 is given before the three nested instances as, at and au under 5, 6 and 8.
    ar.a(536, 1, a.a_4).a(533, 2, Long.valueOf(120L))
        .a(533, 3, Long.valueOf(604800L)).a(533, 4, Long.valueOf(3600L)).a(533, 7, Long.valueOf(0L))
        .a(539, 5, as).a(539, 6, at).a(539, 8, au);
    as.a(536, 1, a.b).a(533, 2, Long.valueOf(2048L))
        .a(530, 3, Long.valueOf(1036831949L));
    at.a(536, 1, a.b).a(536, 2, a.b)
        .a(536, 3, a.b).a(536, 4, a.b);
    au.a(536, 1, a.a_4).a(548, 2, null)
        .a(536, 3, a.a_4);
    av.a(548, 1, null).a(548, 2, null);
    aw.a(1051, 1, ax);
    // Entries 17, 18 and 22 are given first; number 4 is never given, and most values are null.
    ax.a(548, 17, null).a(548, 18, null).a(548, 22, null)
        .a(548, 1, null)
        .a(548, 2, null).a(548, 3, null).a(536, 5, a.a_4).a(533, 6, Long.valueOf(3L))
        .a(536, 7, null).a(548, 8, null).a(548, 12, null).a(548, 9, null)
        .a(548, 13, null).a(548, 10, null).a(1045, 11, null)
        .a(533, 14, null).a(533, 15, null).a(533, 16, null)
        .a(533, 19, null).a(548, 20, null).a(542, 21, Long.valueOf(1L))
        .a(548, 23, null);
    ay.a(542, 1, Long.valueOf(0L)).a(548, 2, null).a(548, 3, null).a(548, 4, null).a(548, 5, null)
        .a(548, 6, null);
    // Pairs a 530 entry with one a.a_4 flag.
    az.a(530, 1, Long.valueOf(1065353216L)).a(536, 2, a.a_4);
    aA.a(536, 1, a.a_4).a(530, 2, Long.valueOf(1056964608L))
        .a(548, 3, null);
    // Both entries of the last instance hold fixed strings; nothing follows, so the tree is
    // complete when the block ends.
    aB.a(548, 1, "https://www.google.com/local/guides/signup")
        .a(548, 2, "https://www.google.com/local/guides/benefits/index.html#HorizontalCardCarousel");
  }
}
