/*
 * Runs a GPU image filter that takes its fragment shader from a raw resource and uses a
 * pass-through vertex shader. After initialization it queues a task that loads three image
 * textures. Before each draw it binds them to texture units 3, 4 and 5 and points the matching
 * sampler uniforms at those units, and after the draw it unbinds them. The bind and unbind loops
 * stop at the first -1 ID. Destroy deletes the textures and resets every ID to -1.
 */
package com.draviria.filter.filter.preset;

import android.opengl.GLES20;

import com.draviria.filter.R;
import com.draviria.filter.filter.base.gpuimage.GPUImageFilter;
import com.draviria.filter.utils.MagicParams;
import com.draviria.filter.utils.OpenGlUtils;

/**
 * Amaro filter blending three extra textures bound to units 3 to 5; -1 marks a texture not loaded.
 */
public class AmaroFilter extends GPUImageFilter {
    private int[] textureIds = {-1, -1, -1};
    /**
     * Sampler uniform locations for inputImageTexture2 to inputImageTexture4, filled in onInit;
     * slot i pairs with textureIds[i] and texture unit 3 + i.
     */
    private int[] textureLocations = {-1, -1, -1};
    /**
     * Location of the strength uniform, which is set to 1.0 once after initialization.
     */
    private int strengthLocation;

    public AmaroFilter() {
        // The vertex shader copies the position and the xy of the input texture coordinate
        // straight through to the fragment stage.
        super("attribute vec4 position;\nattribute vec4 inputTextureCoordinate;\n \nvarying vec2 textureCoordinate;\n \nvoid main()\n{\n    gl_Position = position;\n    textureCoordinate = inputTextureCoordinate.xy;\n}",
                OpenGlUtils.readShaderFromRawResource(R.raw.amaro));
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        GLES20.glDeleteTextures(textureIds.length, textureIds, 0);
        // Resetting to -1 makes the draw loops stop at slot 0, so no deleted texture ID is bound
        // on a later draw.
        for (int i = 0; i < textureIds.length; i++) {
            textureIds[i] = -1;
        }
    }

    @Override
    protected void onDrawArraysAfter() {
        for (int i = 0; i < textureIds.length; i++) {
            // Uses the same -1 stop as onDrawArraysPre, so only the units that were bound get
            // cleared.
            if (textureIds[i] == -1)
                break;

            GLES20.glActiveTexture(GLES20.GL_TEXTURE3 + i);
            GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, 0);
            // Leaves unit 0 active after each iteration, so later texture calls do not land on
            // units 3 to 5.
            GLES20.glActiveTexture(GLES20.GL_TEXTURE0);
        }
    }

    @Override
    protected void onDrawArraysPre() {
        for (int i = 0; i < textureIds.length; i++) {
            if (textureIds[i] == -1)
                break;
            GLES20.glActiveTexture(GLES20.GL_TEXTURE3 + i);
            GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, textureIds[i]);
            // The sampler takes the unit number, not the texture ID: slot 0 uses unit 3 and slot 2
            // uses unit 5.
            GLES20.glUniform1i(textureLocations[i], 3 + i);
        }
    }

    @Override
    protected void onInit() {
        super.onInit();
        for (int i = 0; i < textureLocations.length; i++) {
            // Shifts the index by two, so slot 0 reads inputImageTexture2 and slot 2 reads
            // inputImageTexture4.
            int offset = i + 2;
            textureLocations[i] = GLES20.glGetUniformLocation(getProgram(), "inputImageTexture" + offset);
        }
        strengthLocation = GLES20.glGetUniformLocation(mGLProgId, "strength");
    }

    @Override
    protected void onInitialized() {
        super.onInitialized();
        setFloat(strengthLocation, 1.0f);
        // Until this queued task runs, every ID is still -1, so draws bind none of the three extra
        // textures.
        runOnDraw(new Runnable() {
            @Override
            public void run() {
                textureIds[0] = OpenGlUtils.loadTexture(MagicParams.getContext(), "filter/image/brannan_blowout.png");
                textureIds[1] = OpenGlUtils.loadTexture(MagicParams.getContext(), "filter/image/overlaymap.png");
                textureIds[2] = OpenGlUtils.loadTexture(MagicParams.getContext(), "filter/image/amaromap.png");
            }
        });
    }
}
