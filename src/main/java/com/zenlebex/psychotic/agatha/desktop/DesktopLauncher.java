package com.zenlebex.psychotic.agatha.desktop;

import com.badlogic.gdx.backends.lwjgl3.Lwjgl3Application;
import com.badlogic.gdx.backends.lwjgl3.Lwjgl3ApplicationConfiguration;
import com.zenlebex.psychotic.agatha.Agatha;

/**
 * Desktop entry point. Run it with the working directory set to assets/.
 */
public class DesktopLauncher {

	public static void main(String[] args) {
		Lwjgl3ApplicationConfiguration config = new Lwjgl3ApplicationConfiguration();
		config.setTitle("Agatha");
		config.setWindowedMode(1280, 720);
		new Lwjgl3Application(new Agatha(new DesktopPlatformServices()), config);
	}
}
