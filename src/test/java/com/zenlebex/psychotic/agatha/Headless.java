package com.zenlebex.psychotic.agatha;

import com.badlogic.gdx.ApplicationAdapter;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.backends.headless.HeadlessApplication;
import com.badlogic.gdx.backends.headless.HeadlessApplicationConfiguration;
import com.badlogic.gdx.graphics.GL20;

import org.mockito.Mockito;

import java.nio.IntBuffer;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import static org.mockito.ArgumentMatchers.anyInt;
import static org.mockito.ArgumentMatchers.any;
import static org.mockito.Mockito.doAnswer;

/**
 * Starts one libGDX headless application for the tests, with a mocked GL20 whose shaders compile
 * and link (with no attributes or uniforms), so that textures, fonts and sprite batches can be built. Tests run with the working
 * directory assets/, as the desktop start does.
 */
public final class Headless {

    private static HeadlessApplication application;

    private Headless() {
    }

    public static synchronized void start() {
        if (application == null) {
            HeadlessApplicationConfiguration config = new HeadlessApplicationConfiguration();
            config.renderInterval = 1f / 60f;
            application = new HeadlessApplication(new ApplicationAdapter() {
            }, config);
        }
        GL20 gl = Mockito.mock(GL20.class);
        doAnswer(invocation -> {
            ((IntBuffer) invocation.getArgument(2)).put(0, 1);
            return null;
        }).when(gl).glGetShaderiv(anyInt(), anyInt(), any(IntBuffer.class));
        doAnswer(invocation -> {
            ((IntBuffer) invocation.getArgument(2)).put(0, (int) invocation.getArgument(1) == GL20.GL_LINK_STATUS ? 1 : 0);
            return null;
        }).when(gl).glGetProgramiv(anyInt(), anyInt(), any(IntBuffer.class));
        Mockito.when(gl.glCreateShader(anyInt())).thenReturn(1);
        Mockito.when(gl.glCreateProgram()).thenReturn(1);
        Gdx.gl = Gdx.gl20 = gl;
    }

    /** Runs the given code on the application's thread and waits for it. */
    public static void onAppThread(Runnable runnable) {
        CountDownLatch done = new CountDownLatch(1);
        Throwable[] failure = new Throwable[1];
        Gdx.app.postRunnable(() -> {
            try {
                runnable.run();
            } catch (Throwable t) {
                failure[0] = t;
            } finally {
                done.countDown();
            }
        });
        try {
            if (!done.await(30, TimeUnit.SECONDS))
                throw new AssertionError("timed out on the application thread");
        } catch (InterruptedException e) {
            throw new AssertionError(e);
        }
        if (failure[0] instanceof RuntimeException)
            throw (RuntimeException) failure[0];
        if (failure[0] != null)
            throw new AssertionError(failure[0]);
    }
}
