/*
 * Entity shared by the tests and the example, stored in the sample table. Base fields cover each
 * registered type with None encoding in family n, while label is text in family t. Boxed adds
 * wrapper-typed fields stored as text in family t under the same qualifiers, so n:i and t:i are
 * different cells. Because Mapper walks superclasses, Boxed maps both sets.
 */
package ssy.dmp.cruiser;

import java.math.BigDecimal;

import ssy.dmp.cruiser.annotation.Column;
import ssy.dmp.cruiser.annotation.HTable;
import ssy.dmp.cruiser.enumeration.Encode;

/**
 * 测试与示例共用的实体：基本类型按None编码，label按String编码；子类Boxed继承表与字段，包装类型按String编码
 */
@HTable(tableName = "sample")
public class Sample {
	@Column(columnFamily = "n", qualifier = "name", encode = Encode.None)
	public String name;
	@Column(columnFamily = "n", qualifier = "i", encode = Encode.None)
	public int i;
	@Column(columnFamily = "n", qualifier = "l", encode = Encode.None)
	public long l;
	@Column(columnFamily = "n", qualifier = "s", encode = Encode.None)
	public short s;
	@Column(columnFamily = "n", qualifier = "f", encode = Encode.None)
	public float f;
	@Column(columnFamily = "n", qualifier = "d", encode = Encode.None)
	public double d;
	@Column(columnFamily = "n", qualifier = "b", encode = Encode.None)
	public boolean b;
	@Column(columnFamily = "n", qualifier = "big", encode = Encode.None)
	public BigDecimal big;
	/**
	 * Stored as its text in the table charset rather than through the String TypeHandler.
	 */
	@Column(columnFamily = "t", qualifier = "label", encode = Encode.String)
	public String label;

	/**
	 * Leaves every other field at its default, so big stays null and is not written on put.
	 */
	public static Sample of(String name, int i) {
		Sample sample = new Sample();
		sample.name = name;
		sample.i = i;
		sample.label = "标签" + i;
		return sample;
	}

	@Override
	public String toString() {
		return name + "{i=" + i + ", label=" + label + "}";
	}

	/**
	 * SessionTest writes Boxed rows into the sample table and reads t:i back as the text "-3".
	 */
	public static class Boxed extends Sample {
		@Column(columnFamily = "t", qualifier = "i", encode = Encode.String)
		public Integer bi;
		@Column(columnFamily = "t", qualifier = "l", encode = Encode.String)
		public Long bl;
		@Column(columnFamily = "t", qualifier = "s", encode = Encode.String)
		public Short bs;
		@Column(columnFamily = "t", qualifier = "f", encode = Encode.String)
		public Float bf;
		@Column(columnFamily = "t", qualifier = "d", encode = Encode.String)
		public Double bd;
		@Column(columnFamily = "t", qualifier = "b", encode = Encode.String)
		public Boolean bb;
		@Column(columnFamily = "t", qualifier = "big", encode = Encode.String)
		public BigDecimal bbig;
	}
}
