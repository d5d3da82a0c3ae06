/*
 * Serializable record for one camera: snapshot, name, key, description, id, type, capability
 * flags, a display setting and the camera connection object. Setters return this for chaining, and
 * create() returns a new empty instance. isConnect and isWrongPassword read the connection state
 * from the held camera, so setCamera must run before either is called.
 */
package com.syvazo.model;

import com.syvazo.player.MyCamera;
import com.velrevia.content.VelreViaDefines;
import com.velrevia.control.HiCamera;

import java.io.Serializable;

public class IPCData implements Serializable {

    private String snapshot;

    private String name;

    private String key;

    private String description;

    private String id;
    private int ipc_type;
    

    /**
     * Move, talk and listen capabilities all start as true until a setter turns them off.
     */
    private boolean isCanMove = true;
    /**
     * Transient, so it is skipped when serialized and comes back null after deserialization.
     */
    private transient VelreViaDefines.HI_P2P_S_DISPLAY displayParma;
    /**
     * Not transient, so serializing this object also tries to serialize the camera.
     */
    private MyCamera camera;
    private boolean isCanTalk = true;
    private boolean isCanListen=true;
    public static final int XIAOHEI=1;

    public static IPCData create() {
        return new IPCData();
    }

    public String getSnapshot() {
        return snapshot;
    }

    public IPCData setSnapshot(String snapshot) {
        this.snapshot = snapshot;
        return this;
    }

    public String getName() {
        return name;
    }

    public IPCData setName(String name) {
        this.name = name;
        return this;
    }

    public String getKey() {
        return key;
    }

    public IPCData setKey(String key) {
        this.key = key;
        return this;
    }

    public String getDescription() {
        return description;
    }

    public IPCData setDescription(String description) {
        this.description = description;
        return this;
    }

    public String getId() {
        return id;
    }

    public IPCData setId(String id) {
        this.id = id;
        return this;
    }

    public boolean isCanMove() {
        return isCanMove;
    }

    public IPCData setCanMove(boolean canMove) {
        isCanMove = canMove;
        return this;
    }

    public boolean isCanTalk() {
        return isCanTalk;
    }

    public IPCData setCanTalk(boolean canTalk) {
        isCanTalk = canTalk;
        return this;
    }

    public boolean isCanListen() {
        return isCanListen;
    }

    public IPCData setCanListen(boolean canListen) {
        isCanListen = canListen;
        return this;
    }

    /**
     * getCamera and getMyCamera return the same field, typed as HiCamera here and as MyCamera
     * below.
     */
    public HiCamera getCamera() {
        return camera;
    }

    public MyCamera getMyCamera() {
        return camera;
    }

    public IPCData setCamera(MyCamera camera) {
        this.camera = camera;
        return this;
    }

    // connect state 4: logged in
    public boolean isConnect() {
        // Throws NullPointerException when no camera has been set.
        return camera.getConnectState() == 4;
    }

    // connect state 3: wrong password
    public boolean isWrongPassword() {
        return camera.getConnectState() == 3;
    }

    public VelreViaDefines.HI_P2P_S_DISPLAY getDisplayParma() {
        return displayParma;
    }

    public IPCData setDisplayParma(VelreViaDefines.HI_P2P_S_DISPLAY displayParma) {
        this.displayParma = displayParma;
        return this;
    }

    /**
     * Reads 0 until setIpcType is called.
     */
    public int getIpcType() {
        return ipc_type;
    }

    public IPCData setIpcType(int ipc_type) {
        this.ipc_type = ipc_type;
        return this;
    }
}
