/*
 * Defines ErrorResponse, a message with an integer code as field 1 and an info string as field 2
 * in the protocol buffer wire format, plus its Builder. Its public API only reads; changes go
 * through Builder, which calls the message's private setters. Each parseFrom and
 * parseDelimitedFrom overload passes DEFAULT_INSTANCE and the input to a static method of p. The
 * overridden a switches on a p.j value to create instances, merge fields from a stream or hand out
 * the shared PARSER.
 */
package com.common.utils;

import com.google.e.ab;
import com.google.e.ad;
import com.google.e.n;
import com.google.e.p;
import com.google.e.u;

import java.io.IOException;
import java.io.InputStream;

public final class Error {
	private Error() {
	}

	/**
	 * Empty: the message declares no extensions, so there is nothing to register.
	 */
	public static void registerAllExtensions(n registry) {
	}

	public interface ErrorResponseOrBuilder extends ab {
		int getCode();

		String getInfo();

		com.google.e.g getInfoBytes();
	}

	public static final class ErrorResponse extends p<ErrorResponse, ErrorResponse.Builder> implements ErrorResponseOrBuilder {
		/**
		 * All-default message, with code 0 and empty info, built by the static block at the end;
		 * parsing and newBuilder start from it.
		 */
		private static final ErrorResponse DEFAULT_INSTANCE;
		/**
		 * With wire type 0 for the code and 2 for the length-delimited info, these give the tags
		 * matched in a: 1×8+0 = 8 and 2×8+2 = 18.
		 */
		public static final int CODE_FIELD_NUMBER = 1;
		private int code_;
		public static final int INFO_FIELD_NUMBER = 2;
		private String info_;
		/**
		 * volatile, so the double-checked creation in a's GET_PARSER branch is seen complete by
		 * other threads.
		 */
		private static volatile ad<ErrorResponse> PARSER;

		private ErrorResponse() {
			// info_ is kept non-null: writeTo, getSerializedSize and a call isEmpty on it
			// unchecked, and setInfo rejects null.
			this.info_ = "";
		}

		@Override
		public int getCode() {
			return this.code_;
		}

		private void setCode(int value) {
			this.code_ = value;
		}

		private void clearCode() {
			this.code_ = 0;
		}

		@Override
		public String getInfo() {
			return this.info_;
		}

		@Override
		public com.google.e.g getInfoBytes() {
			return com.google.e.g.a(this.info_);
		}

		private void setInfo(String value) {
			if (value == null) {
				throw new NullPointerException();
			} else {
				this.info_ = value;
			}
		}

		private void clearInfo() {
			this.info_ = getDefaultInstance().getInfo();
		}

		private void setInfoBytes(com.google.e.g value) {
			if (value == null) {
				throw new NullPointerException();
			} else {
				a(value);
				this.info_ = value.e();
			}
		}

		@Override
		public void writeTo(com.google.e.i output) throws IOException {
			// Default values are skipped, so an all-default message encodes to nothing; code 5
			// with empty info writes only field 1.
			if (this.code_ != 0) {
				output.c(1, this.code_);
			}

			if (!this.info_.isEmpty()) {
				output.a(2, this.getInfo());
			}

		}

		@Override
		public int getSerializedSize() {
			// A cached size other than -1 is returned as is; otherwise the size is summed and
			// stored in c.
			int size = this.c;
			if (size != -1) {
				return size;
			} else {
				size = 0;
				if (this.code_ != 0) {
					size += com.google.e.i.f(1, this.code_);
				}

				if (!this.info_.isEmpty()) {
					size += com.google.e.i.b(2, this.getInfo());
				}

				this.c = size;
				return size;
			}
		}

		public static ErrorResponse parseFrom(com.google.e.g data) throws u {
			return (ErrorResponse) p.a(DEFAULT_INSTANCE, data);
		}

		public static ErrorResponse parseFrom(com.google.e.g data, n extensionRegistry) throws u {
			return (ErrorResponse) p.a(DEFAULT_INSTANCE, data, extensionRegistry);
		}

		public static ErrorResponse parseFrom(byte[] data) throws u {
			return (ErrorResponse) p.a(DEFAULT_INSTANCE, data);
		}

		public static ErrorResponse parseFrom(byte[] data, n extensionRegistry) throws u {
			return (ErrorResponse) p.a(DEFAULT_INSTANCE, data, extensionRegistry);
		}

		public static ErrorResponse parseFrom(InputStream input) throws u {
			return (ErrorResponse) p.a(DEFAULT_INSTANCE, input);
		}

		public static ErrorResponse parseFrom(InputStream input, n extensionRegistry) throws u {
			return (ErrorResponse) p.a(DEFAULT_INSTANCE, input, extensionRegistry);
		}

		public static ErrorResponse parseDelimitedFrom(InputStream input) throws u {
			return (ErrorResponse) b(DEFAULT_INSTANCE, input);
		}

		public static ErrorResponse parseDelimitedFrom(InputStream input, n extensionRegistry) throws u {
			return (ErrorResponse) b(DEFAULT_INSTANCE, input, extensionRegistry);
		}

		public static ErrorResponse parseFrom(com.google.e.h input) throws u {
			return (ErrorResponse) p.a(DEFAULT_INSTANCE, input);
		}

		public static ErrorResponse parseFrom(com.google.e.h input, n extensionRegistry) throws u {
			return (ErrorResponse) p.b(DEFAULT_INSTANCE, input, extensionRegistry);
		}

		public static ErrorResponse.Builder newBuilder() {
			return (ErrorResponse.Builder) DEFAULT_INSTANCE.toBuilder();
		}

		public static ErrorResponse.Builder newBuilder(ErrorResponse prototype) {
			return (ErrorResponse.Builder) ((ErrorResponse.Builder) DEFAULT_INSTANCE.toBuilder()).mergeFrom(prototype);
		}

		@Override
		protected final Object a(p.j method, Object arg0, Object arg1) {
			boolean hasInfo = true;
			boolean done = false;
			switch(method) {
			case NEW_MUTABLE_INSTANCE:
				return new ErrorResponse();
			case IS_INITIALIZED:
				return DEFAULT_INSTANCE;
			case MAKE_IMMUTABLE:
				return null;
			case NEW_BUILDER:
				return new ErrorResponse.Builder();
			case VISIT:
				p.k visitor = (p.k)arg0;
				ErrorResponse other = (ErrorResponse)arg1;
				// For each field the visitor gets whether this and other hold non-default values,
				// plus both values, and its result becomes the field's new value.
				this.code_ = visitor.a(this.code_ != 0, this.code_, other.code_ != 0, other.code_);
				if(this.info_.isEmpty()) {
					hasInfo = false;
				}

				this.info_ = visitor.a(hasInfo, this.info_, !other.info_.isEmpty(), other.info_);
				p.i mergeVisitor = p.i.a;
				return this;
			case MERGE_FROM_STREAM:
				com.google.e.h input = (com.google.e.h)arg0;
				n extensionRegistry = (n)arg1;

				while(!done) {
					try {
						// Tag 0 ends the input; 8 carries the code and 18 the info. Other tags go
						// to input.b, and reading stops once it returns false.
						int tag = input.a();
						switch(tag) {
						case 0:
							done = true;
							break;
						case 8:
							this.code_ = input.n();
							break;
						case 18:
							String value = input.l();
							this.info_ = value;
							break;
						default:
							if(!input.b(tag)) {
								done = true;
							}
						}
					} catch (u e) {
						// Rethrown unchecked because a declares no checked exceptions; IOException
						// is first wrapped in a u.
						throw new RuntimeException(e.a(this));
					} catch (IOException e) {
						throw new RuntimeException((new u(e.getMessage())).a(this));
					}
				}
			// MERGE_FROM_STREAM has no return: after the loop it falls through here and the method
			// returns DEFAULT_INSTANCE.
			case GET_DEFAULT_INSTANCE:
				break;
			case GET_PARSER:
				if(PARSER == null) {
					synchronized(ErrorResponse.class) {
						if(PARSER == null) {
							PARSER = new p.b_2<>(DEFAULT_INSTANCE);
						}
					}
				}

				return PARSER;
			default:
				throw new UnsupportedOperationException();
			}

			return DEFAULT_INSTANCE;
		}

		public static ErrorResponse getDefaultInstance() {
			return DEFAULT_INSTANCE;
		}

		public static ad<ErrorResponse> parser() {
			return DEFAULT_INSTANCE.getParserForType();
		}

		static {
			DEFAULT_INSTANCE = new ErrorResponse();
			DEFAULT_INSTANCE.q();
		}

		/**
		 * Each setter and clearer calls a() first, then applies the change to the ErrorResponse in
		 * a_5 and returns this for chaining.
		 */
		public static final class Builder extends p.a_2<ErrorResponse, ErrorResponse.Builder> implements ErrorResponseOrBuilder {
			private Builder() {
				super(ErrorResponse.DEFAULT_INSTANCE);
			}

			@Override
			public int getCode() {
				return ((ErrorResponse)this.a_5).getCode();
			}

			public ErrorResponse.Builder setCode(int value) {
				this.a();
				((ErrorResponse)this.a_5).setCode(value);
				return this;
			}

			public ErrorResponse.Builder clearCode() {
				this.a();
				((ErrorResponse)this.a_5).clearCode();
				return this;
			}

			@Override
			public String getInfo() {
				return ((ErrorResponse)this.a_5).getInfo();
			}

			@Override
			public com.google.e.g getInfoBytes() {
				return ((ErrorResponse)this.a_5).getInfoBytes();
			}

			public ErrorResponse.Builder setInfo(String value) {
				this.a();
				((ErrorResponse)this.a_5).setInfo(value);
				return this;
			}

			public ErrorResponse.Builder clearInfo() {
				this.a();
				((ErrorResponse)this.a_5).clearInfo();
				return this;
			}

			public ErrorResponse.Builder setInfoBytes(com.google.e.g value) {
				this.a();
				((ErrorResponse)this.a_5).setInfoBytes(value);
				return this;
			}
		}
	}
}
