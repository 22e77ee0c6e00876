package app.common;

import static org.junit.Assert.assertArrayEquals;

import org.junit.Test;

/**
 * GPS (WGS-84) and map (GCJ-02) coordinates, [longitude, latitude] both ways.
 */
public class CoordinateConverterTest {

    /** Published reference pairs: {wgsLat, wgsLng, gcjLat, gcjLng}. */
    private static final double[][] REFERENCE = {
            {31.1774276, 121.5272106, 31.17530398364597, 121.531541859215},
            {22.543847, 113.912316, 22.540796131694766, 113.9171764808363},
            {39.911954, 116.377817, 39.91334545536069, 116.38404722455657},
    };

    @Test
    public void gpsToMap_matchesReferencePoints_andMapToGpsUndoesIt() {
        for (double[] p : REFERENCE) {
            assertArrayEquals(new double[]{p[3], p[2]}, CoordinateConverter.toMapCoordinates(p[1], p[0]), 1e-8);
            assertArrayEquals(new double[]{p[1], p[0]}, CoordinateConverter.fromMapCoordinates(p[3], p[2]), 1e-8);
            // what the engine stores for a map point is its GPS point
            assertArrayEquals(new double[]{p[1], p[0]}, CoordinateConverter.convert(p[3], p[2]), 1e-8);
        }
    }

    @Test
    public void pointsOutsideChina_areTheSameInBoth() {
        assertArrayEquals(new double[]{2.3522, 48.8566}, CoordinateConverter.toMapCoordinates(2.3522, 48.8566), 0);
        assertArrayEquals(new double[]{139.6917, 35.6895}, CoordinateConverter.fromMapCoordinates(139.6917, 35.6895), 0);
    }
}
