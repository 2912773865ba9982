/*
 * Builds DefaultSession objects that all share one HBase Connection and Configuration held by this
 * factory. The connection is either injected through setConnection or created lazily by
 * openSession(Configuration). destroy closes that shared connection, so it should be called only
 * after the sessions are finished.
 */
package ssy.dmp.cruiser.session;

import java.io.IOException;

import org.apache.hadoop.conf.Configuration;
import org.apache.hadoop.hbase.client.Connection;
import org.apache.hadoop.hbase.client.ConnectionFactory;

/**
 * 默认Session工厂
 */
public class DefaultSessionFactory implements SessionFactory {
	private Configuration configuration;
	private Connection connection;

	public void setConfiguration(Configuration configuration) {
		this.configuration = configuration;
	}

	public void setConnection(Connection connection) {
		this.connection = connection;
	}

	@Override
	public Session openSession() {
		if (connection == null) {
			throw new IllegalArgumentException("connection is null");
		}
		return new DefaultSession(this.configuration, this.connection);
	}

	@Override
	public Session openSession(final Configuration configuration) throws IOException {
		this.configuration = configuration;
		if (this.connection == null) {
			this.connection = ConnectionFactory.createConnection(configuration);
		}
		return new DefaultSession(this.configuration, this.connection);
	}

	@Override
	public Configuration getConfiguration() {
		return configuration;
	}

	@Override
	public void destroy() throws IOException {
		if (connection != null) {
			connection.close();
		}
	}
}
