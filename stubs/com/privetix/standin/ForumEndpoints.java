// Stand-in for the app's backend servers: the endpoints of the forum and the 备考 tab: posts, articles, resources and downloads.
// Shared state (users, sessions, posts) and helpers live in Endpoints; content comes from the seed files in stubs/standin/ (forum.json for this area).
// Posts keep their replies in one list; a reply to a reply names the top reply it belongs to (pid). Likes and follows are lists of uids.
package com.privetix.standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.Date;
import java.util.List;
import java.util.function.BiPredicate;

final class ForumEndpoints {

    private final Endpoints e;
    /** Comments on articles (with their replies), seeded and sent. */
    private final JsonArray articleComments;
    /** Comments on resources (with their replies), seeded and sent. */
    private final JsonArray resourceComments;
    /** The files and texts of the resources. */
    private final JsonArray resourceDetails;
    /** Error reports sent on articles and resources. */
    private final JsonArray reports = new JsonArray();
    private long nextId = 90001;

    private ForumEndpoints(Endpoints e) {
        this.e = e;
        articleComments = e.server.seed("articleComments").getAsJsonArray();
        resourceComments = e.server.seed("resourceComments").getAsJsonArray();
        resourceDetails = e.server.seed("resourceDetails").getAsJsonArray();
    }

    static void register(Endpoints e) {
        ForumEndpoints f = new ForumEndpoints(e);
        // forum: posts, replies, likes, follows, images, my posts
        e.on("app/bbs/gossip-details", f::postDetail);
        e.on("app/bbs/gossip-reply", f::replyPost);
        e.on("app/bbs/bbs-like", f::likePost);
        e.on("app/bbs/reply-like", f::likeReply);
        e.on("app/bbs/gossip-follow", f::follow);
        e.on("app/gossip/app-image", f::uploadImage);
        e.on("bbs-uploads/*", e::uploadedImage);
        e.on("app/bbs/gossip-add", f::addPost);
        e.on("app/bbs/my-gossip", f::myPosts);
        e.on("app/bbs/my-reply", f::myReplies);
        e.on("app/bbs/reply-my", f::repliesToMe);
        // 备考: articles and search
        e.on("app/cet-news/content-detail", f::article);
        e.on("app/cet-news/send-comment", f::commentArticle);
        e.on("app/cet-news/reply-comment", f::replyArticleComment);
        e.on("app/cet-news/comment-fine", f::likeArticleComment);
        e.on("app/cet-news/article-report", f::reportArticle);
        e.on("app/cet-news/content-search", f::searchArticles);
        // 备考: resources and their files
        e.on("app/post/post-details", f::resource);
        e.on("cn/app-api/post-reply", f::commentResource);
        e.on("cn/api/post-reply", f::replyResourceComment);
        e.on("cn/api/post-fine", f::likeResourceComment);
        e.on("datum/*", f::resourceFile);
    }

    // ---- posts ----

    private JsonObject post(String id) {
        return Endpoints.byId(e.posts, id);
    }

    /** DiscussBaseBean whose gossip is the post, its replies (times as date and time) with the replies to each nested (toReply); each visit counts. */
    private JsonObject postDetail(StandInServer.Request r) {
        JsonObject p = post(r.param("gossipId"));
        if (p == null) {
            return StandInServer.fail(0, "帖子不存在");
        }
        p.addProperty("viewCount", String.valueOf(Long.parseLong(Endpoints.str(p, "viewCount").isEmpty() ? "0" : Endpoints.str(p, "viewCount")) + 1));
        JsonObject bean = e.discussBean(p, e.me(r));
        JsonArray top = new JsonArray();
        List<JsonObject> nested = new ArrayList<>();
        for (JsonElement el : bean.getAsJsonArray("reply")) {
            JsonObject reply = el.getAsJsonObject();
            reply.addProperty("createTime", date(Endpoints.str(reply, "createTime")));
            String pid = Endpoints.str(reply, "pid");
            if (pid.isEmpty() || "0".equals(pid)) {
                top.add(reply);
            } else {
                nested.add(reply);
            }
        }
        for (JsonObject reply : nested) {
            JsonObject parent = Endpoints.byId(top, Endpoints.str(reply, "pid"));
            if (parent != null) {
                parent.getAsJsonArray("toReply").add(reply);
            } else {
                top.add(reply);
            }
        }
        bean.add("reply", top);
        JsonObject o = new JsonObject();
        o.add("gossip", bean);
        o.addProperty("replyNum", bean.get("replyNum").getAsInt());
        o.add("data", new JsonArray());
        return StandInServer.ok(o);
    }

    /** Type "1" comments on the post; type "2" replies to the reply pid (kept under its top reply) and to the user replyUser. */
    private JsonObject replyPost(StandInServer.Request r) {
        JsonObject user = e.me(r);
        if (user == null) {
            return StandInServer.fail(99, Endpoints.NOT_LOGGED_IN);
        }
        JsonObject p = post(r.param("gossipId"));
        String content = r.text("content");
        if (p == null) {
            return StandInServer.fail(0, "帖子不存在");
        }
        if (content.isEmpty()) {
            return StandInServer.fail(0, "内容不能为空");
        }
        JsonObject reply = new JsonObject();
        reply.addProperty("id", String.valueOf(nextId++));
        reply.addProperty("uid", Endpoints.str(user, "uid"));
        reply.addProperty("content", content);
        reply.addProperty("createTime", String.valueOf(System.currentTimeMillis() / 1000));
        reply.add("likes", new JsonArray());
        if ("2".equals(r.param("type"))) {
            JsonObject to = Endpoints.byId(p.getAsJsonArray("reply"), r.param("pid"));
            String pid = to == null ? r.param("pid") : Endpoints.str(to, "pid").isEmpty() ? Endpoints.str(to, "id") : Endpoints.str(to, "pid");
            reply.addProperty("pid", pid);
            reply.addProperty("replyUser", r.param("replyUser") == null ? "" : r.param("replyUser"));
        }
        p.getAsJsonArray("reply").add(reply);
        JsonObject o = new JsonObject();
        o.add("replyContent", e.replyBean(reply, Endpoints.str(user, "uid")));
        return StandInServer.envelope(1, "评论成功", o);
    }

    /** Likes the post, or takes the like back. */
    private JsonObject likePost(StandInServer.Request r) {
        JsonObject user = e.me(r);
        if (user == null) {
            return StandInServer.fail(99, Endpoints.NOT_LOGGED_IN);
        }
        JsonObject p = post(r.param("id"));
        if (p == null) {
            return StandInServer.fail(0, "帖子不存在");
        }
        return Endpoints.toggle(p.getAsJsonArray("likes"), Endpoints.str(user, "uid")) ? StandInServer.envelope(1, "点赞成功", null)
                : StandInServer.envelope(1, "取消点赞", null);
    }

    /** Likes a reply of any post, or takes the like back. */
    private JsonObject likeReply(StandInServer.Request r) {
        JsonObject user = e.me(r);
        if (user == null) {
            return StandInServer.fail(99, Endpoints.NOT_LOGGED_IN);
        }
        for (JsonElement el : e.posts) {
            JsonObject reply = Endpoints.byId(el.getAsJsonObject().getAsJsonArray("reply"), r.param("replyId"));
            if (reply != null) {
                return Endpoints.toggle(Endpoints.list(reply, "likes"), Endpoints.str(user, "uid")) ? StandInServer.envelope(1, "点赞成功", null)
                        : StandInServer.envelope(1, "取消点赞", null);
            }
        }
        return StandInServer.fail(0, "评论不存在");
    }

    /** Follows the user beUid, or stops following. */
    private JsonObject follow(StandInServer.Request r) {
        JsonObject user = e.me(r);
        if (user == null) {
            return StandInServer.fail(99, Endpoints.NOT_LOGGED_IN);
        }
        return Endpoints.toggle(Endpoints.list(user, "follows"), r.param("beUid")) ? StandInServer.envelope(1, "关注成功", null)
                : StandInServer.envelope(1, "取消关注", null);
    }

    /** UploadImageBean: the image (part "upload") is kept and served back under the path it answers. */
    private JsonObject uploadImage(StandInServer.Request r) {
        return e.uploadImage(r, () -> "bbs-uploads/gossip/" + (nextId++) + ".jpg", path -> StandInServer.map("image", path));
    }

    /** A new post of the user: content, label (0 none, 1 to 4) and the uploaded images (image[]). */
    private JsonObject addPost(StandInServer.Request r) {
        JsonObject user = e.me(r);
        if (user == null) {
            return StandInServer.fail(99, Endpoints.NOT_LOGGED_IN);
        }
        String content = r.text("content");
        if (content.isEmpty()) {
            return StandInServer.fail(0, "内容不能为空");
        }
        JsonArray images = new JsonArray();
        if (r.param("image[]") != null) {
            for (String image : r.param("image[]").split("\n")) {
                if (!image.trim().isEmpty()) {
                    images.add(image.trim());
                }
            }
        }
        JsonObject p = new JsonObject();
        p.addProperty("id", String.valueOf(nextId++));
        p.addProperty("uid", Endpoints.str(user, "uid"));
        p.addProperty("label", r.intParam("label", 0));
        p.addProperty("createTime", String.valueOf(System.currentTimeMillis() / 1000));
        p.addProperty("viewCount", "0");
        p.addProperty("content", content);
        p.add("image", images);
        p.add("likes", new JsonArray());
        p.add("reply", new JsonArray());
        e.posts.add(p);
        return StandInServer.envelope(1, "发表成功", null);
    }

    /** MyPostListBean: the user's posts, newest first. */
    private JsonObject myPosts(StandInServer.Request r) {
        JsonObject user = e.me(r);
        if (user == null) {
            return StandInServer.fail(99, Endpoints.NOT_LOGGED_IN);
        }
        List<JsonObject> mine = new ArrayList<>();
        for (JsonElement el : e.posts) {
            if (Endpoints.str(el.getAsJsonObject(), "uid").equals(Endpoints.str(user, "uid"))) {
                mine.add(el.getAsJsonObject());
            }
        }
        mine.sort(Comparator.comparingLong(p -> -Long.parseLong(Endpoints.str(p, "createTime"))));
        JsonArray list = new JsonArray();
        for (JsonObject p : mine) {
            JsonObject item = Endpoints.pick(p, "id", "content", "image");
            item.addProperty("gossipId", Endpoints.str(p, "id"));
            item.addProperty("createTime", date(Endpoints.str(p, "createTime")));
            item.addProperty("likeNum", String.valueOf(p.getAsJsonArray("likes").size()));
            item.addProperty("replyNum", String.valueOf(p.getAsJsonArray("reply").size()));
            list.add(item);
        }
        return Endpoints.paged("data", list, r);
    }

    /** MyPostListBean: the replies the user wrote, each with its post. */
    private JsonObject myReplies(StandInServer.Request r) {
        JsonObject user = e.me(r);
        if (user == null) {
            return StandInServer.fail(99, Endpoints.NOT_LOGGED_IN);
        }
        String uid = Endpoints.str(user, "uid");
        return replies(r, (p, reply) -> Endpoints.str(reply, "uid").equals(uid));
    }

    /** MyPostListBean: the replies others wrote to the user (on the user's posts unless addressed to someone else, or addressed to the user). */
    private JsonObject repliesToMe(StandInServer.Request r) {
        JsonObject user = e.me(r);
        if (user == null) {
            return StandInServer.fail(99, Endpoints.NOT_LOGGED_IN);
        }
        String uid = Endpoints.str(user, "uid");
        return replies(r, (p, reply) -> Endpoints.isReplyTo(p, reply, uid));
    }

    /** MyPostListBean: one page of the replies that pick takes (given the post and the reply), post by post. */
    private JsonObject replies(StandInServer.Request r, BiPredicate<JsonObject, JsonObject> pick) {
        JsonArray list = new JsonArray();
        for (JsonElement el : e.posts) {
            JsonObject p = el.getAsJsonObject();
            for (JsonElement re : p.getAsJsonArray("reply")) {
                if (pick.test(p, re.getAsJsonObject())) {
                    list.add(replyItem(p, re.getAsJsonObject()));
                }
            }
        }
        return Endpoints.paged("data", list, r);
    }

    /** A reply as MyPostBean: content is the post's, rContent the reply's, uName and userImage its writer's. */
    private JsonObject replyItem(JsonObject p, JsonObject reply) {
        JsonObject writer = e.byUid(Endpoints.str(reply, "uid"));
        JsonObject item = new JsonObject();
        item.addProperty("id", Endpoints.str(reply, "id"));
        item.addProperty("gossipId", Endpoints.str(p, "id"));
        item.addProperty("content", Endpoints.str(p, "content"));
        item.addProperty("rContent", Endpoints.str(reply, "content"));
        item.addProperty("createTime", date(Endpoints.str(reply, "createTime")));
        item.addProperty("uName", Endpoints.str(writer, "nickname"));
        item.addProperty("userImage", Endpoints.str(writer, "image"));
        return item;
    }

    /** Seconds since 1970 as a date and time. */
    private static String date(String seconds) {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date(Long.parseLong(seconds) * 1000));
    }

    // ---- articles ----

    /** ArticleBean: the article (text from articleBodies), up to five others of its type, and its comments. */
    private JsonObject article(StandInServer.Request r) {
        JsonArray all = e.server.seed("articles").getAsJsonArray();
        JsonObject a = Endpoints.byId(all, r.param("contentId"));
        if (a == null) {
            return StandInServer.fail(0, "文章不存在");
        }
        JsonObject body = Endpoints.byId(e.server.seed("articleBodies").getAsJsonArray(), Endpoints.str(a, "id"));
        JsonObject content = new JsonObject();
        content.addProperty("title", Endpoints.str(a, "title"));
        content.addProperty("username", body == null ? Endpoints.str(a, "alt") : Endpoints.str(body, "username"));
        content.addProperty("createTime", Endpoints.str(a, "createTime"));
        content.addProperty("icon", body == null ? "" : Endpoints.str(body, "icon"));
        content.addProperty("contentText", body == null ? "<p>" + Endpoints.str(a, "title") + "</p>" : Endpoints.str(body, "contentText"));
        JsonArray commend = new JsonArray();
        for (JsonElement el : all) {
            JsonObject other = el.getAsJsonObject();
            if (commend.size() < 5 && Endpoints.str(other, "type").equals(Endpoints.str(a, "type")) && !other.equals(a)) {
                commend.add(Endpoints.pick(other, "id", "title", "image", "viewCount"));
            }
        }
        JsonObject me = e.me(r);
        JsonArray comments = new JsonArray();
        for (JsonElement el : articleComments) {
            JsonObject c = el.getAsJsonObject();
            if (!Endpoints.str(c, "articleId").equals(Endpoints.str(a, "id"))) {
                continue;
            }
            JsonObject writer = e.byUid(Endpoints.str(c, "uid"));
            JsonObject commenter = new JsonObject();
            commenter.addProperty("id", Endpoints.str(c, "id"));
            commenter.addProperty("commentid", Endpoints.str(c, "id"));
            commenter.addProperty("username", Endpoints.str(writer, "nickname"));
            commenter.addProperty("image", Endpoints.str(writer, "image"));
            commenter.addProperty("content", Endpoints.str(c, "content"));
            commenter.addProperty("c_time", Endpoints.str(c, "time"));
            commenter.addProperty("fine", String.valueOf(c.getAsJsonArray("likes").size()));
            commenter.addProperty("sign", me != null && Endpoints.contains(c.getAsJsonArray("likes"), Endpoints.str(me, "uid")) ? 1 : 0);
            JsonArray replies = new JsonArray();
            for (JsonElement re : c.getAsJsonArray("reply")) {
                JsonObject reply = new JsonObject();
                reply.addProperty("username", Endpoints.str(e.byUid(Endpoints.str(re.getAsJsonObject(), "uid")), "nickname"));
                reply.addProperty("content", Endpoints.str(re.getAsJsonObject(), "content"));
                replies.add(reply);
            }
            JsonObject comment = new JsonObject();
            comment.add("commenter", commenter);
            comment.add("reply", replies);
            comments.add(comment);
        }
        JsonObject o = new JsonObject();
        o.add("content", content);
        o.add("commend", commend);
        o.add("comment", comments);
        return StandInServer.ok(o);
    }

    private JsonObject commentArticle(StandInServer.Request r) {
        JsonObject user = e.me(r);
        if (user == null) {
            return StandInServer.fail(99, Endpoints.NOT_LOGGED_IN);
        }
        String text = r.text("text");
        if (text.isEmpty() || Endpoints.byId(e.server.seed("articles").getAsJsonArray(), r.param("contentId")) == null) {
            return StandInServer.fail(0, "评论内容不能为空");
        }
        addComment(articleComments, "articleId", r.param("contentId"), user, text, "time");
        return StandInServer.envelope(1, "评论成功", null);
    }

    private JsonObject replyArticleComment(StandInServer.Request r) {
        JsonObject user = e.me(r);
        if (user == null) {
            return StandInServer.fail(99, Endpoints.NOT_LOGGED_IN);
        }
        String text = r.text("text");
        if (addReply(articleComments, r.param("commentid"), user, text) == null) {
            return StandInServer.fail(0, "回复内容不能为空");
        }
        return StandInServer.envelope(1, "回复成功", null);
    }

    /** CommentLike: the comment's likes after the user's like (a like counts once). */
    private JsonObject likeArticleComment(StandInServer.Request r) {
        JsonObject user = e.me(r);
        if (user == null) {
            return StandInServer.fail(99, Endpoints.NOT_LOGGED_IN);
        }
        JsonObject c = Endpoints.byId(articleComments, r.param("commentid"));
        if (c == null) {
            return StandInServer.fail(0, "评论不存在");
        }
        JsonObject o = new JsonObject();
        o.addProperty("fine", String.valueOf(likeOnce(c, user)));
        return StandInServer.ok(o);
    }

    /** Keeps an error report on an article or resource (id, error types, description). */
    private JsonObject reportArticle(StandInServer.Request r) {
        JsonObject report = new JsonObject();
        report.addProperty("id", r.param("id"));
        report.addProperty("type", r.param("type"));
        report.addProperty("content", r.param("content"));
        reports.add(report);
        return StandInServer.envelope(1, "提交成功", null);
    }

    /** A list of RemarksItemBean: the news (type 1) or knowledge (type 2) articles whose title holds the key. */
    private JsonObject searchArticles(StandInServer.Request r) {
        String key = r.text("key");
        String type = r.intParam("type", 1) == 1 ? "596" : "616";
        JsonArray found = new JsonArray();
        for (JsonElement el : e.server.seed("articles").getAsJsonArray()) {
            JsonObject a = el.getAsJsonObject();
            if (!key.isEmpty() && Endpoints.str(a, "type").equals(type) && Endpoints.str(a, "title").contains(key)) {
                found.add(Endpoints.pick(a, "id", "title", "image", "createTime", "viewCount", "alt"));
            }
        }
        return StandInServer.ok(StandInServer.page(found, r.intParam("page", 1), Endpoints.PAGE_SIZE));
    }

    // ---- resources ----

    /**
     * The bare CommunityResourceBean: the resource, its files (the app shows them only when isreply is 1: the user
     * has commented on it or replied under it), three other resources and the comments.
     */
    private JsonObject resource(StandInServer.Request r) {
        JsonArray all = e.server.seed("resources").getAsJsonArray();
        JsonObject res = Endpoints.byId(all, r.param("id"));
        JsonObject detail = Endpoints.byId(resourceDetails, r.param("id"));
        if (res == null || detail == null) {
            return StandInServer.fail(0, "资料不存在");
        }
        JsonObject me = e.me(r);
        String uid = me == null ? "" : Endpoints.str(me, "uid");
        JsonObject author = e.byUid(Endpoints.str(detail, "uid"));
        JsonObject data = new JsonObject();
        data.addProperty("title", Endpoints.str(res, "title"));
        data.addProperty("content", Endpoints.str(detail, "content"));
        data.addProperty("nickname", Endpoints.str(author, "nickname"));
        data.addProperty("dateTime", Endpoints.str(res, "dateTime"));
        data.addProperty("image", Endpoints.str(author, "image").replaceFirst("^/", ""));
        JsonArray paths = new JsonArray();
        JsonArray titles = new JsonArray();
        for (JsonElement f : detail.getAsJsonArray("files")) {
            paths.add(Endpoints.str(f.getAsJsonObject(), "path"));
            titles.add(Endpoints.str(f.getAsJsonObject(), "title"));
        }
        data.add("datum", paths);
        data.add("datumTitle", titles);
        JsonArray hot = new JsonArray();
        for (JsonElement el : all) {
            JsonObject other = el.getAsJsonObject();
            if (hot.size() < 3 && !other.equals(res)) {
                JsonObject item = Endpoints.pick(other, "id", "title", "dateTime", "viewCount");
                JsonArray images = other.getAsJsonArray("imageContent");
                item.addProperty("imageContent", images.size() == 0 ? "" : images.get(0).getAsString());
                hot.add(item);
            }
        }
        boolean replied = false;
        JsonArray comments = new JsonArray();
        for (JsonElement el : resourceComments) {
            JsonObject c = el.getAsJsonObject();
            if (!Endpoints.str(c, "postId").equals(Endpoints.str(res, "id"))) {
                continue;
            }
            replied |= Endpoints.str(c, "uid").equals(uid);
            JsonObject comment = commentBean(c);
            comment.addProperty("fine", String.valueOf(c.getAsJsonArray("likes").size()));
            comment.addProperty("hasFine", Endpoints.contains(c.getAsJsonArray("likes"), uid));
            JsonArray children = new JsonArray();
            for (JsonElement re : c.getAsJsonArray("reply")) {
                JsonObject child = commentBean(re.getAsJsonObject());
                child.addProperty("parentId", Endpoints.str(c, "id"));
                child.addProperty("replyName", Endpoints.str(re.getAsJsonObject(), "replyName"));
                children.add(child);
                replied |= Endpoints.str(re.getAsJsonObject(), "uid").equals(uid);
            }
            comment.add("reply", children);
            comments.add(comment);
        }
        JsonObject o = new JsonObject();
        o.add("hot", hot);
        o.add("data", data);
        o.addProperty("collect", 0);
        o.addProperty("isreply", replied ? 1 : 0);
        o.addProperty("count", String.valueOf(comments.size()));
        o.add("reply", comments);
        return StandInServer.raw(o);
    }

    /** A resource comment or reply with its writer's names and head (CommentNewBean / CommentChildBean fields). */
    private JsonObject commentBean(JsonObject c) {
        JsonObject writer = e.byUid(Endpoints.str(c, "uid"));
        JsonObject o = Endpoints.pick(c, "id", "uid", "content", "createTime");
        o.addProperty("commentid", Endpoints.str(c, "id"));
        o.addProperty("username", Endpoints.str(writer, "username"));
        o.addProperty("nickname", Endpoints.str(writer, "nickname"));
        o.addProperty("image", Endpoints.str(writer, "image"));
        return o;
    }

    /** A comment on the resource postId. */
    private JsonObject commentResource(StandInServer.Request r) {
        JsonObject user = e.me(r);
        if (user == null) {
            return StandInServer.fail(99, Endpoints.NOT_LOGGED_IN);
        }
        String content = r.text("content");
        if (content.isEmpty() || Endpoints.byId(resourceDetails, r.param("postId")) == null) {
            return StandInServer.fail(0, "评论内容不能为空");
        }
        addComment(resourceComments, "postId", r.param("postId"), user, content, "createTime");
        return StandInServer.envelope(1, "评论成功", null);
    }

    /** A reply under the resource comment id, to the user replyUid / replyName. */
    private JsonObject replyResourceComment(StandInServer.Request r) {
        JsonObject user = e.me(r);
        if (user == null) {
            return StandInServer.fail(99, Endpoints.NOT_LOGGED_IN);
        }
        String content = r.text("content");
        JsonObject reply = addReply(resourceComments, r.param("id"), user, content);
        if (reply == null) {
            return StandInServer.fail(0, "回复内容不能为空");
        }
        reply.addProperty("id", String.valueOf(nextId++));
        reply.addProperty("replyUid", r.param("replyUid"));
        reply.addProperty("replyName", r.param("replyName"));
        return StandInServer.envelope(1, "回复成功", null);
    }

    /** The bare DownFineBean: the comment's likes after the user's like (a like counts once). */
    private JsonObject likeResourceComment(StandInServer.Request r) {
        JsonObject user = e.me(r);
        JsonObject o = new JsonObject();
        JsonObject c = Endpoints.byId(resourceComments, r.param("replyId"));
        if (user == null || c == null) {
            o.addProperty("code", user == null ? 99 : 0);
            o.addProperty("message", user == null ? Endpoints.NOT_LOGGED_IN : "评论不存在");
            return StandInServer.raw(o);
        }
        int likes = likeOnce(c, user);
        o.addProperty("code", 1);
        o.addProperty("message", "点赞成功");
        o.addProperty("fine", likes);
        return StandInServer.raw(o);
    }

    /** A resource's file, as bytes: its seed text, repeated so that the download takes a few reads. */
    private JsonObject resourceFile(StandInServer.Request r) {
        for (JsonElement el : resourceDetails) {
            for (JsonElement f : el.getAsJsonObject().getAsJsonArray("files")) {
                if (Endpoints.str(f.getAsJsonObject(), "path").equals(r.path)) {
                    return StandInServer.bytes((Endpoints.str(f.getAsJsonObject(), "text") + "\n").repeat(400).getBytes(StandardCharsets.UTF_8));
                }
            }
        }
        return null;
    }

    // ---- comments of articles and resources ----

    /** Keeps a new comment of the user on the item on (under onKey), with no likes or replies yet and its time (now) under timeKey. */
    private void addComment(JsonArray comments, String onKey, String on, JsonObject user, String text, String timeKey) {
        JsonObject c = new JsonObject();
        c.addProperty("id", String.valueOf(nextId++));
        c.addProperty(onKey, on);
        c.addProperty("uid", Endpoints.str(user, "uid"));
        c.addProperty("content", text);
        c.addProperty(timeKey, Endpoints.now());
        c.add("likes", new JsonArray());
        c.add("reply", new JsonArray());
        comments.add(c);
    }

    /** Keeps the user's reply under the comment commentId and answers it; null, and nothing kept, without such a comment or a text. */
    private static JsonObject addReply(JsonArray comments, String commentId, JsonObject user, String text) {
        JsonObject c = Endpoints.byId(comments, commentId);
        if (c == null || text.isEmpty()) {
            return null;
        }
        JsonObject reply = new JsonObject();
        reply.addProperty("uid", Endpoints.str(user, "uid"));
        reply.addProperty("content", text);
        c.getAsJsonArray("reply").add(reply);
        return reply;
    }

    /** The user likes the comment (a like counts once); answers how many like it now. */
    private static int likeOnce(JsonObject c, JsonObject user) {
        JsonArray likes = c.getAsJsonArray("likes");
        if (!Endpoints.contains(likes, Endpoints.str(user, "uid"))) {
            likes.add(Endpoints.str(user, "uid"));
        }
        return likes.size();
    }
}
