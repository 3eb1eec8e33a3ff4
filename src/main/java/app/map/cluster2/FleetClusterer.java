/*
 * Groups fleet entities around the visible map area into clusters and renders one marker per
 * cluster on background threads. requestRefresh records the visible bounds and starts a
 * RefreshTask, or just sets refreshQueued while tasks run. The task indexes entities in a 2-D
 * KD-tree by pixel position, merges groups whose icons overlap, and splits the survivors among
 * ClusterWorker threads, one per ClusterIconRenderer. pendingTasks, guarded by lock, counts
 * running refresh and worker threads, and whichever finishes last starts a queued refresh.
 * Clicking a marker maps it back to its group, notifies listeners and redraws icons.
 */
package app.map.cluster2;

import android.app.Activity;
import android.graphics.drawable.AnimationDrawable;
import android.util.Pair;
import android.util.SparseArray;
import android.util.TypedValue;
import android.view.View;
import android.widget.ImageView;

import com.torreren.mobile.R;
import com.google.android.m4b.maps.GoogleMap;
import com.harium.storage.kdtree.KDTree;
import com.harium.storage.kdtree.exception.KeyMissingException;
import com.harium.storage.kdtree.exception.KeySizeException;
import com.google.android.m4b.maps.model.LatLng;
import com.google.android.m4b.maps.model.LatLngBounds;
import com.google.android.m4b.maps.model.Marker;
import com.pelrilio.torreren.model.Fleet;
import com.pelrilio.torreren.model.MapPoint;
import com.pelrilio.torreren.model.entities.FleetEntity;
import com.pelrilio.torreren.model.entities.vehicles.Vehicle;

import app.fleet.group.FleetGroup;
import app.fleet.group.GroupLoader;
import app.map.cache.ClusterSize;
import app.map.cluster.ClusterIconRenderer;
import app.map.cluster.IconLoader;
import app.map.cluster.MarkerUpdater;
import app.map.projection.MercatorProjection;
import app.net.chain.ChainableCallback;
import app.util2.AppUtils;
import app.util2.CpuDirFilter;

import java.io.File;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

public class FleetClusterer extends BaseMapOverlay
{
  /**
   * Zoom level handed to GroupLoader on each refresh; it stays -1 until something assigns it.
   */
  public double zoom = -1;

  public boolean includePartnerVehicles;
  public boolean includePartnerIncidents;
  public LatLngBounds visibleBounds;
  public boolean includePosts;
  public boolean includeLandmarks;
  public boolean includeFacilities;

  /**
   * Group of the last clicked marker; focusSelected redraws its icon before a new click replaces
   * it.
   */
  public FleetGroup selectedItem;

  public CameraController cameraController;
  public Activity activity;
  public Fleet fleet;
  public ClusterIconRenderer[] workers;
  /**
   * Callbacks told about every clicked group and every tap on the following button, invoked in
   * ascending key order of the sparse array.
   */
  public SparseArray<ChainableCallback<FleetGroup>> listeners =
      new SparseArray<ChainableCallback<FleetGroup>>();
  /**
   * Guards pendingTasks and followedVehicle, and the check of refreshQueued that decides whether a
   * queued refresh starts.
   */
  public Object lock = new Object();
  /**
   * Count of RefreshTask and ClusterWorker threads started but not yet finished; each constructor
   * adds one and each run removes one.
   */
  public int pendingTasks = 0;
  public boolean refreshQueued = false;
  public Vehicle followedVehicle = null;

  /**
   * Clears the markers of every renderer; a refresh calls this just before handing the new
   * clusters to the workers.
   */
  public synchronized void resetWorkers()
  {
    for (int i = 0; i < workers.length; i++)
    {
      workers[i].clearMarkers();
    }
  }

  /**
   * Looks up the marker of selectedItem in each renderer's marker map, first as a direct key and
   * then through sameCluster against every key. It holds that map's lock while scanning and stops
   * at the first hit. When a marker is found, lastCluster is cleared before the icon reload,
   * unlike the reload the click listener starts for a newly clicked group, which sets lastCluster
   * to that group.
   */
  public void focusSelected()
  {
    FleetGroup selected = selectedItem;
    Marker mark = null;

    for(ClusterIconRenderer r : workers)
    {
      synchronized (r.markers)
      {
        mark = r.markers.get(selected);

        if(mark == null)
        {
          for(FleetGroup loc : r.markers.keySet())
          {
            if(r.sameCluster(selected, loc))
            {
              mark = r.markers.get(loc);
              break;
            }
          }
        }

        if(mark != null)
          break;
      }

    }

    if(mark != null)
    {
      if (workers[0] != null)
      {
        ClusterIconRenderer.lastCluster = null;
        new IconLoader(workers[0], selected, mark).start();
      }
    }
  }

  /**
   * Needs the map, the activity used for views and UI-thread posts, and the camera controller that
   * click and follow handling move.
   */
  public FleetClusterer(GoogleMap _map, Activity _activity,
      CameraController _cameraController)
  {
    super(_map);

    cameraController = _cameraController;
    activity = _activity;

    // One renderer per counted CPU; a refresh later splits clusters into exactly this many parts
    // and indexes workers by part.
    workers = new ClusterIconRenderer[cpuCount];

    for (int i = 0; i < workers.length; i++)
    {
      workers[i] = new ClusterIconRenderer(_map, _activity);
    }

    // The markerClickListener field initializer runs after super returns and before this body, so
    // the listener passed here is already built.
    _map.setOnMarkerClickListener(markerClickListener);
  }

  /**
   * Handles every marker click on the map. Draggable markers return false so the map keeps its
   * default handling; other markers are matched to their group by scanning each renderer's marker
   * map under its lock. A match becomes selectedItem, is sent to all listeners and gets its icon
   * reloaded with lastCluster set to it, while a marker no group owns is removed. The camera then
   * moves to the marker, and returning true suppresses the map's default click behavior.
   */
  public GoogleMap.OnMarkerClickListener markerClickListener = new GoogleMap.OnMarkerClickListener()
  {
    @Override
    public boolean onMarkerClick(Marker marker)
    {
      // draggable markers just show their info window
      if (marker.isDraggable())
      {
        marker.showInfoWindow();
        return false;
      }

      FleetGroup clicked = null;

      //check each worker
      for (ClusterIconRenderer r : workers)
      {
        //check each marker
        synchronized (r.markers)
        {
          for (Map.Entry<FleetGroup, Marker> e : r.markers.entrySet())
          {
            if (e.getValue().equals(marker))
            {
              clicked = e.getKey();
              break;
            }
          }
        }
        if (clicked != null)
          break;
      }

      if (clicked != null)
      {
        // The previous selection's icon is redrawn before selectedItem is overwritten, because
        // after the assignment the old group could no longer be looked up.
        if (selectedItem != null)
        {
          // focus on the previous item
          focusSelected();
        }

        selectedItem = clicked;

        for (int i = 0; i < listeners.size(); i++)
        {
          listeners.valueAt(i).onResponse(clicked);
        }

        if (workers[0] != null)
        {
          ClusterIconRenderer.lastCluster = clicked;
          new IconLoader(workers[0], clicked,
              marker).start();
        }

        marker.showInfoWindow();
      } else
      {
        // the marker belongs to no cluster any more
        marker.remove();
      }

      cameraController.animateTo(marker.getPosition());

      return true;
    }
  };


  /**
   * Number of entries under the CPU sysfs directory accepted by CpuDirFilter; it sets how many
   * renderers and worker threads exist.
   */
  public static final int cpuCount;

  static
  {
    int count = 0;

    try
    {
      count =
          new File(
              "/sys/devices/system/cpu/").listFiles(
              new CpuDirFilter()).length;
    }
    catch (Exception e)
    {
      // listFiles yields null when the directory cannot be listed, so .length throws and the count
      // falls back to a single worker.
      count = 1;
    }

    cpuCount = count;
  }


  /**
   * Renders icons for one slice of clusters on its own thread and posts the marker update to the
   * UI thread. The constructor starts the thread, so creating the object is enough to run it.
   */
  public class ClusterWorker implements Runnable
  {
    public List<FleetGroup> items;
    public ClusterIconRenderer worker;

    public ClusterWorker(List<FleetGroup> _items, ClusterIconRenderer _worker)
    {
      synchronized (lock)
      {
        // Counted before the thread starts, so pendingTasks cannot reach zero while this worker is
        // still pending.
        pendingTasks++;
      }

      items = _items;
      worker = _worker;

      new Thread(this).start();
    }

    @Override
    public void run()
    {
      // render the icons here, update the markers on the UI thread
      ArrayList<Pair> icons = new ArrayList<>();
      for (FleetGroup group : items)
      {
        icons.add(new Pair(group, worker.renderIcon(group)));
      }
      worker.activity.runOnUiThread(new MarkerUpdater(worker, icons));

      // The last task to finish starts any refresh requested while work was running. Nesting
      // RefreshTask's own synchronized(lock) here is allowed because Java monitors are reentrant.
      synchronized (lock)
      {
        pendingTasks--;

        if (pendingTasks == 0 && refreshQueued)
        {
          new RefreshTask();
        }
      }
    }
  }

  /**
   * One full recluster pass on a fresh thread. It stays counted in pendingTasks until after it has
   * started its workers, so a refresh requested meanwhile is queued rather than run in parallel.
   */
  public class RefreshTask implements Runnable
  {
    public RefreshTask()
    {
      synchronized (lock)
      {
        pendingTasks++;
      }

      new Thread(this).start();
    }


    @Override
    public void run()
    {
      // short delay before refreshing
      try
      {
        Thread.sleep(500);
      }
      catch (Exception ignored)
      {
      }


      // The followed vehicle is looked up again by id so that the camera tracks the instance held
      // in the current fleet data. The identity check under lock replaces it only if no other call
      // changed followedVehicle in the meantime.
      final Vehicle current = followedVehicle;
      if (current != null)
      {
        Vehicle singleton = fleet.findVehicleById(current.getId(),
            includePartnerVehicles);
        if(singleton != null)
        {
          synchronized (lock)
          {
            // Kept as is if following was changed or stopped meanwhile.
            if (followedVehicle == current)
              followedVehicle = singleton;
          }

          // The posted runnable reads followedVehicle again when the UI thread runs it, so a stop
          // or change that happens in between is honored.
          activity.runOnUiThread(new Runnable()
          {
            @Override
            public void run()
            {
              Vehicle vehicle = followedVehicle;
              if (vehicle != null)
              {
                MapPoint point = vehicle.getMapPoint();
                if (point != null)
                {
                  cameraController.animateTo(
                      new LatLng(point.getLatitude(), point.getLongitude()));
                }
              }
            }
          });
        }
        else
        {
          // vehicle no longer exists
          synchronized (lock)
          {
            if (followedVehicle == current)
              followedVehicle = null;
          }
        }
      }

      // Cleared only after the delay. requestRefresh calls made during the sleep have already
      // updated visibleBounds, which is read just below, so this pass covers them and only later
      // requests queue another refresh.
      refreshQueued = false;

      // copy the entities inside the bounds
      LatLngBounds bounds = AppUtils.expandBounds(visibleBounds);

      // Just included vehicles that were on-screen, plus a bunch around them
      Iterator<FleetEntity> it =
          fleet.getFleetEntities(
              includePartnerVehicles, includePartnerIncidents, includePosts, includeLandmarks,
              includeFacilities);
      ArrayList<FleetEntity> entities = new ArrayList<FleetEntity>();
      synchronized (entities)
      {
        while (it.hasNext())
        {
          FleetEntity e = it.next();
          MapPoint loc = e.getMapPoint();

          if (MapPoint.isValid(loc)
              && bounds.contains(new LatLng(loc.getLatitude(), loc.getLongitude())))
          {
            entities.add(e);
          }
        }
      }

      // reduce into clusters
      GroupLoader loader = new GroupLoader(zoom);
      // Two-dimensional tree keyed by pixel position at the loader's zoom. Merged-away groups are
      // deleted from it, so the final fetchAll returns only surviving clusters.
      KDTree<FleetGroup> loaderSource = new KDTree<FleetGroup>(2);

      for (FleetEntity e : entities)
      {
        double[] coord = e.getMapPoint().asArray();
        // Pixel coordinates at loader.zoom, used as the index key and for the distances below.
        double[] xy = MercatorProjection.latLngToPixel(coord, loader.zoom);
        FleetGroup group = new FleetGroup(e, coord);
        group.summaryCache = group.getSummary();

        loader.insert(loaderSource, xy, group);
      }
      loader.source = loaderSource;

      List<FleetGroup> neighbors;
      FleetGroup item;
      ClusterSize itemSummary;
      ClusterSize neighborSummary;
      ClusterSize mergedSummary;
      for (FleetGroup cluster : loader.fetchAll(loader.source))
      {
        // dirty marks groups already absorbed into an earlier cluster, which must not act as
        // clusters themselves.
        if (cluster.dirty)
          continue;

        itemSummary = cluster.getSummary();

        double[] originE = MercatorProjection.latLngToPixel(cluster.location,
            loader.zoom);
        double[][] box =
            new double[2][2];
        // Half-width of the search box: 100 dp converted to pixels with the display metrics, laid
        // out on each axis around the cluster's pixel position. For example, it is 200 px at a
        // density of 2.
        float diffpx = 100f;
        double diff = TypedValue.applyDimension(
            TypedValue.COMPLEX_UNIT_DIP,
            diffpx,
            app.util2.AppUtils.displayMetrics);

        for (int i = 0; i < originE.length; i++)
        {
          box[0][i] = originE[i] - diff;
          box[1][i] = originE[i] + diff;
        }

        try
        {
          // Candidates come from this single range query, and the passes below revisit only these,
          // so groups outside the box are never merged into this cluster even if it grows.
          neighbors = loaderSource.range(box[0], box[1]);

          boolean grew = true; // so the loop runs at least once
          List<FleetGroup> deleteList = new LinkedList<>();

          // repeat while the cluster keeps growing
          while(grew)
          {
            grew = false;
            for (Iterator neighborIterator = neighbors.iterator(); neighborIterator.hasNext(); )
            {
              item = (FleetGroup) neighborIterator.next();

              if (item == cluster)
                continue;

              neighborSummary = item.getSummary();

              // check intersect
              double[] pos1 = MercatorProjection.latLngToPixel(
                  item.location, loader.zoom);
              // d is the pixel distance between the two positions, then scaled by the display
              // density like the box. With density 2, positions 30 px apart give 60. The groups
              // merge only when d is below the sum of their summary sizes.
              double d = 0;
              for (int i = 0; i < originE.length; i++)
              {
                d += (originE[i] - pos1[i]) * (originE[i] - pos1[i]);
              }
              d = TypedValue.applyDimension(
                  TypedValue.COMPLEX_UNIT_DIP,
                  (float) Math.sqrt(d),
                  app.util2.AppUtils.displayMetrics);

              if (!(d < itemSummary.size + neighborSummary.size))
                continue;

              // Removed from neighbors only after the pass, since removing while iterating would
              // throw ConcurrentModificationException.
              deleteList.add(item);

              mergedSummary = cluster.getSummary();
              double sizeBeforeMerge = mergedSummary.size;

              // join and mark items
              for (FleetEntity ex : item.entities)
              {
                cluster.addEntity(ex);
              }
              // dirty keeps the outer loop from treating the absorbed group as a cluster of its
              // own, and deleting its key keeps it out of the final fetchAll; a missing key is
              // ignored.
              item.dirty = true;

              try
              {
                loaderSource.delete(pos1);
              }
              catch (KeyMissingException | KeySizeException ignored)
              {
              }

              // Another pass runs only if a merge in this pass raised the cluster's summary size;
              // with unchanged sizes and positions, the overlap tests would give the same answers
              // again.
              mergedSummary.computeSize(cluster);
              if(!grew)
                grew = mergedSummary.size > sizeBeforeMerge;

            } // end for

            // remove deleted items
            neighbors.removeAll(deleteList);
            deleteList.clear();
          }

        }
        catch (KeySizeException e)
        {
          // A dimension mismatch from the range query abandons merging for this cluster only; the
          // outer loop moves on to the next one.
          e.printStackTrace();
        }
      }


      // remaining clusters
      List<FleetGroup> clusters =
          loader.fetchAll(loader.source);

      // reset markers
      resetWorkers();

      // divide between threads
      Integer cores = cpuCount;

      // divide items into N parts
      if(cores < 1)
        throw new IndexOutOfBoundsException();
      // Splits the clusters into cpuCount contiguous parts whose sizes differ by at most one, with
      // the first numRemainder parts taking one extra. For example, 10 clusters over 4 cores give
      // remainder 2 and partSize 2, so the parts cover indices 0-3, 3-6, 6-8 and 8-10.
      int numRemainder = clusters.size() % cores;
      int partSize = (int)Math.floor(clusters.size() / cores);
      List<List<FleetGroup>> parts = new LinkedList<List<FleetGroup>>();
      int curPos = 0;
      for(int i = 0; i < cores; i++)
      {
        List<FleetGroup> part = new LinkedList<FleetGroup>();
        int endPos = curPos + partSize;
        if(i < numRemainder)
          endPos++;
        part.addAll(clusters.subList(curPos, endPos));
        parts.add(part);
        curPos = endPos;
      }

      // for each part, submit the items to a separate thread
      for(int i = 0; i < parts.size(); i++)
      {
        // parts always has cpuCount entries, the same as the length of workers, so workers[i]
        // exists for every part, including empty ones.
        new ClusterWorker(parts.get(i), workers[i]);
      }

      // Reached only after the workers above have incremented pendingTasks, so the count stays
      // above zero until they finish too.
      synchronized (lock)
      {
        pendingTasks--;

        // With no task left, a refresh requested meanwhile starts here.
        if (pendingTasks == 0 && refreshQueued)
        {
          new RefreshTask();
        }
      }
    }
  }

  /**
   * Does nothing until fleet is set. It reads the visible region from the map projection, then
   * either starts a refresh now or, if tasks are running, flags one to run when they finish;
   * repeated flags collapse into a single refresh.
   */
  public synchronized void requestRefresh()
  {
    if (fleet == null)
      return;

    // get map window bounds

    visibleBounds = map.getProjection().getVisibleRegion().latLngBounds;

    synchronized (lock)
    {
      if (pendingTasks > 0)
      {
        // queue another refresh
        refreshQueued = true;
      } else
      {
        new RefreshTask();
      }
    }
  }

  /**
   * Sets or clears the vehicle that refreshes keep the camera on, under lock so a running
   * RefreshTask sees a consistent value. A non-null vehicle moves the camera to its position,
   * shows the following button and starts the dot animation; null hides the button.
   */
  public void followVehicle(Vehicle newVehicle)
  {
    synchronized (lock)
    {
      followedVehicle = newVehicle;
    }

    final View button = activity
        .findViewById(R.id.button_following);
    if (newVehicle != null)
    {
      MapPoint point = newVehicle.getMapPoint();
      if (point != null)
      {
        cameraController.animateTo(
            new LatLng(point.getLatitude(), point.getLongitude()));
      }

      button.setVisibility(View.VISIBLE);
      AnimationDrawable drawable = ((AnimationDrawable) ((ImageView) activity.findViewById(R.id.view_dot)).getDrawable());
      drawable.start();
      // Tapping the button wraps the currently followed vehicle in a new single-entity group at
      // its present position and hands it to every listener. Once following has stopped, the tap
      // only hides the button.
      button.setOnClickListener(new View.OnClickListener()
      {
        @Override
        public void onClick(View v)
        {
          Vehicle vehicle = followedVehicle;
          if (vehicle == null)
          {
            // following has stopped
            button.setVisibility(View.GONE);
            return;
          }
          double[] loc = new double[2];
          loc[0] =
              vehicle.getMapPoint()
                  .getLatitude();
          loc[1] =
              vehicle.getMapPoint()
                  .getLongitude();
          FleetGroup group =
              new FleetGroup(vehicle, loc);

          for (int i = 0; i < listeners.size(); i++)
          {
            listeners.valueAt(i).onResponse(group);
          }
        }
      });
    } else
    {
      button.setVisibility(View.GONE);
    }
  }


}
