/*
 * Declares opening Sessions, reading the current Configuration and releasing shared resources
 * through destroy.
 */
package ssy.dmp.cruiser.session;

import java.io.IOException;

import org.apache.hadoop.conf.Configuration;

/**
 * Session工厂
 */
public interface SessionFactory {
	public Session openSession();

	public Session openSession(Configuration configuration) throws IOException;

	public Configuration getConfiguration();

	public void destroy() throws IOException;
}
