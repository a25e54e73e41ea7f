/*
 * Gives every game scene the shared engine, activity, vertex buffer manager and ShakeCamera from
 * the ResourcesManager singleton. It then calls the subclass's createScene while the object is
 * still being constructed. Subclasses also report their SceneType, release their own resources and
 * handle the back key.
 */
package com.welnetia.base;

import android.app.Activity;

import com.renridex.activity.ShakeCamera;
import com.welnetia.manager.ResourcesManager;
import com.welnetia.manager.SceneManager;

import org.andengine.engine.Engine;
import org.andengine.entity.scene.Scene;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

public abstract class BaseScene extends Scene
{
    protected ResourcesManager resourcesManager;
    protected Engine engine;
    protected Activity activity;
    protected VertexBufferObjectManager vbom;
    protected ShakeCamera camera;
    //---------------------------------------------
    // CONSTRUCTOR
    //---------------------------------------------
    
    public BaseScene()
    {
        // These references are copied once, at construction. Later changes to ResourcesManager are
        // not seen by scenes that already exist.
        this.resourcesManager = ResourcesManager.getInstance();
        this.engine = resourcesManager.engine;
        this.activity = resourcesManager.activity;
        this.vbom = resourcesManager.vbom;
        this.camera = resourcesManager.camera;
        // Runs before the subclass's field initializers. Fields a subclass sets in their
        // declarations are still default values inside createScene.
        createScene();
    }
    
    //---------------------------------------------
    // ABSTRACTION
    //---------------------------------------------
    
    public abstract void createScene();
    
    public abstract SceneManager.SceneType getSceneType();
    
    public abstract void disposeScene();
    
    public abstract void onBackKeyPressed();
    
}
