/*
 * Mutable nested data holder with no logic: Lombok generates a getter and setter for every private
 * field, and each class keeps Java's implicit no-argument constructor. A PageData carries a title,
 * URL, an Author and a Detail; the Detail nests a Stats, a Body of separate section objects and a
 * list of Reply entries, each with a Quote. Every leaf value, including counts, sizes, prices and
 * dates, is a String, so callers must parse any number themselves.
 */
package cn.elnefen.mcbplus.ui;

import java.util.List;

import lombok.Getter;
import lombok.Setter;

@SuppressWarnings("UnusedDeclaration")
@Getter @Setter public class PageData {
	private String title;
	private String url;
	private Detail detail;
	private Author author;

	@Getter @Setter public static class Detail {
		private String id;
		private String subject;
		private String content;
		private String dateline;
		private String username;
		private String avatar;
		/**
		 * Named meta but typed Stats, so Lombok exposes it as getMeta and setMeta, not getStats.
		 */
		private Stats meta;
		private String hot;
		private String itemId;
		private String uid;
		private String type;
		private String link;
		private String thumb;
		private String middleAvatar;
		private String tag;
		private String cover;
		private String userType;
		private String summary;
		private String extra;
		/**
		 * Each Body section object stays null unless set, so readers must null-check the section
		 * they expect.
		 */
		private Body body;
		/**
		 * Nothing initialises this list, so it is null until a setter assigns one.
		 */
		private List<Reply> replies;

		@Getter @Setter public static class Stats {
			private String views;
			private String likes;
		}

		@Getter @Setter public static class Body {
			private BodyHeader header;
			private BodyImage image;
			private BodyVideo video;
			private BodyTopic topic;
			private BodyWriting writing;
			private BodyTryout tryout;
			private BodyVote vote;

			@Getter @Setter public static class BodyHeader {
				private String title;
				private String subtitle;
				private String icon;
				private String color;
				private String label;
				private String link;
				private String tag;
			}

			@Getter @Setter public static class BodyImage {
				private String url;
				/**
				 * Dimensions are Strings and must be parsed before use in any layout arithmetic.
				 */
				private String width;
				private String height;
				private String caption;
				private String thumb;
				private String alt;
			}

			@Getter @Setter public static class BodyVideo {
				private String url;
				private String cover;
				private String duration;
				private String width;
				private String height;
				private String title;
			}

			@Getter @Setter public static class BodyTopic {
				private String id;
				private String name;
				private String icon;
				private String count;
				private String desc;
			}

			@Getter @Setter public static class BodyWriting {
				private String id;
				private String title;
				private String summary;
				private String cover;
				private String date;
			}

			@Getter @Setter public static class BodyTryout {
				private String id;
				private String name;
				private String image;
				private String price;
				private String status;
			}

			@Getter @Setter public static class BodyVote {
				private String id;
				private String question;
				/**
				 * All vote options share one String field rather than a list.
				 */
				private String options;
				private String count;
				private String deadline;
			}
		}

		@Getter @Setter public static class Reply {
			private String author;
			private String content;
			private Quote quote;
			private String time;

			@Getter @Setter public static class Quote {
				private String user;
				private String text;
			}
		}
	}

	@Getter @Setter public static class Author {
		private String name;
		private String avatar;
		private String bio;
	}
}
