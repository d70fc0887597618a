/*
 * Plain data with public fields and no logic; every field keeps its Java default until a caller
 * sets it.
 */
package camera;

/** What a started camera reports. */
public class StartResult {
    public long textureId;
    public double width;
    public double height;
    public int naturalDeviceOrientation;
    public boolean handlesCropAndRotation;
    public int sensorOrientation;
    public int currentTorchState;
    public int numberOfCameras;
    public int cameraDirection;
}
